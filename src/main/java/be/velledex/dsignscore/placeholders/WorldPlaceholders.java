/*
 * Creates placeholders for each world loaded when the constructor runs. They cover spawn limits,
 * difficulty, environment, height, sea level, seed, thunder, spawn point, time, mob rules, UUID,
 * type, loaded chunk count and PvP. Each key is the world name in lower case plus a suffix, so a
 * world named "World_Nether" yields "world_nether_seed". Each replacer captures its World and
 * reads the value at lookup time, so values are live, but worlds loaded later get no keys. Every
 * key ignores the player argument.
 */
package be.velledex.dsignscore.placeholders;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class WorldPlaceholders extends Placeholder {

	public WorldPlaceholders(Plugin plugin) {
		super(plugin, "world");

		// Any exception while building keys ends the loop. Keys added before it stay, the rest are
		// skipped without logging, and registration below still runs.
		try {
			// Add a place holder for each world
			for (final World world : Bukkit.getWorlds()) {
				// Worlds whose names differ only in letter case produce identical key strings.
				addOfflinePlaceholder(world.getName().toLowerCase() + "_spawnlimit_ambient", "World '" + world.getName()
						+ "' ambient spawn limit", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getAmbientSpawnLimit());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_spawnlimit_animal", "World '" + world.getName()
						+ "' animal spawn limit", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getAnimalSpawnLimit());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_difficulty",
						"World '" + world.getName() + "' difficulty", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								// Gives the enum constant name, such as HARD, not a localized
								// label.
								return String.valueOf(world.getDifficulty().name());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_environment",
						"World '" + world.getName() + "' environment", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								// Gives the enum constant name, such as NETHER or THE_END.
								return String.valueOf(world.getEnvironment().name());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_maxheight",
						"World '" + world.getName() + "' max height", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getMaxHeight());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_sealevel",
						"World '" + world.getName() + "' sea level", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getSeaLevel());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_seed", "World '" + world.getName() + "' seed",
						false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								// The seed is a long printed in full decimal and can be negative.
								return String.valueOf(world.getSeed());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_thunderduration",
						"World '" + world.getName() + "' thunder duration", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								// The remaining thunder duration is in server ticks.
								return String.valueOf(world.getThunderDuration());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_spawn_x",
						"World '" + world.getName() + "' spawn X location", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								// Spawn coordinates are block integers; the Y and Z keys below do
								// the same.
								return String.valueOf(world.getSpawnLocation().getBlockX());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_spawn_y",
						"World '" + world.getName() + "' spawn Y location", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getSpawnLocation().getBlockY());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_spawn_z",
						"World '" + world.getName() + "' spawn Z location", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getSpawnLocation().getBlockZ());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_time", "World '" + world.getName() + "' time",
						false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								// getTime is the time of day within a 24000-tick day, while
								// getFullTime keeps growing. For example, a full time of 30000
								// corresponds to a time of 6000.
								return String.valueOf(world.getTime());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_fulltime",
						"World '" + world.getName() + "' full time", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getFullTime());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_allowanimals",
						"World '" + world.getName() + "' allow animals", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getAllowAnimals());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_allowmonsters",
						"World '" + world.getName() + "' allow monsters", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getAllowMonsters());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_spawnlimit_monster",
						"World '" + world.getName() + "' monster spawn limit", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getMonsterSpawnLimit());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_spawnlimit_water",
						"World '" + world.getName() + "' water mob spawn limit", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getWaterAnimalSpawnLimit());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_uuid", "World '" + world.getName() + "' UUID",
						false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getUID().toString());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_type", "World '" + world.getName() + "' type",
						false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								// Gives the world type's registered name, such as DEFAULT or FLAT.
								return String.valueOf(world.getWorldType().getName());
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_loadedchunks",
						"World '" + world.getName() + "' loaded chunks", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								// Counts the chunks loaded at the moment of lookup, taken as the
								// length of the returned array.
								return String.valueOf(world.getLoadedChunks().length);
							}
						});
				addOfflinePlaceholder(world.getName().toLowerCase() + "_haspvp",
						"World '" + world.getName() + "' has pvp enabled", false, new PlaceholderReplacer() {

							@Override
							public String getResult(String placeholder, OfflinePlayer player) {
								return String.valueOf(world.getPVP());
							}
						});

			}
		} catch (Exception e) {
		}
		// Sits after the try block, so registration happens even if the loop threw or no worlds
		// were loaded.
		registerPlaceHolder(this);
	}

	/**
	 * Nothing to fetch, since each World object was captured during construction.
	 */
	@Override
	public void initialize() {
	}

}
