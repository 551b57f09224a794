/*
 * Exposes uSkyBlock player and island data as offline-capable placeholders: display name, home and
 * island block coordinates, island ownership, challenge checks and island level. Every replacer
 * builds a fresh PlayerInfo from the player's name on each call, so values are read at lookup time
 * and nothing is cached between calls. The two keys ending in ":*" take a challenge name from the
 * requested placeholder text. No plugin instance is kept, so initialize is empty.
 */
package be.velledex.dsignscore.placeholders;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

import us.talabrek.ultimateskyblock.player.PlayerInfo;
import us.talabrek.ultimateskyblock.uSkyBlock;

public class USkyBlockPlaceholders extends Placeholder {

	public USkyBlockPlaceholders(Plugin plugin) {
		super(plugin, "uskyblock");
		addCondition(ConditionType.PLUGIN, "uSkyBlock");

		addOfflinePlaceholder("uskyblock_displayname", "uSkyBlock display name", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				PlayerInfo info = new PlayerInfo(player.getName());
				// Concatenating with "" turns a null display name into the text "null" rather than
				// failing.
				return info.getDisplayName() + "";
			}
		});
		addOfflinePlaceholder("uskyblock_home_x", "uSkyBlock home X location", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				// getBlockX floors to the block coordinate, so a home at x = -12.7 reads as -13.
				// The Y and Z keys and the island keys below work the same way.
				return String.valueOf(new PlayerInfo(player.getName()).getHomeLocation().getBlockX());
			}
		});
		addOfflinePlaceholder("uskyblock_home_y", "uSkyBlock home Y location", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return String.valueOf(new PlayerInfo(player.getName()).getHomeLocation().getBlockY());
			}
		});
		addOfflinePlaceholder("uskyblock_home_z", "uSkyBlock home Z location", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return String.valueOf(new PlayerInfo(player.getName()).getHomeLocation().getBlockZ());
			}
		});
		addOfflinePlaceholder("uskyblock_island_x", "uSkyBlock island X location", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return String.valueOf(new PlayerInfo(player.getName()).getIslandLocation().getBlockX());
			}
		});
		addOfflinePlaceholder("uskyblock_island_y", "uSkyBlock island Y location", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return String.valueOf(new PlayerInfo(player.getName()).getIslandLocation().getBlockY());
			}
		});
		addOfflinePlaceholder("uskyblock_island_z", "uSkyBlock island Z location", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return String.valueOf(new PlayerInfo(player.getName()).getIslandLocation().getBlockZ());
			}
		});
		addOfflinePlaceholder("uskyblock_hasisland", "uSkyBlock has an island", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return String.valueOf(new PlayerInfo(player.getName()).getHasIsland());
			}
		});
		addOfflinePlaceholder("uskyblock_challenge_exists:*", "uSkyBlock challenge exists", true,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						// The challenge name is what remains after removing the prefix. For
						// example, "uskyblock_challenge_exists:cobblestonegenerator" checks
						// "cobblestonegenerator". String.replace removes every occurrence of the
						// prefix, not only the leading one.
						return String.valueOf(new PlayerInfo(player.getName())
								.challengeExists(placeholder.replace("uskyblock_challenge_exists:", "")));
					}
				});
		addOfflinePlaceholder("uskyblock_challenge_status:*", "uSkyBlock challenge status [number]", true,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						// Same extraction as above with the status prefix, and the result of
						// checkChallenge is converted to text.
						return String.valueOf(new PlayerInfo(player.getName())
								.checkChallenge(placeholder.replace("uskyblock_challenge_status:", "")));
					}
				});
		addOfflinePlaceholder("uskyblock_level", "uSkyBlock island level", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				PlayerInfo info = new PlayerInfo(player.getName());
				// When the player has their own island, the party check is skipped because of
				// short-circuiting. Otherwise the island info is asked whether it is a party
				// island. Either way the level comes from the island info, and a player matching
				// neither case gets "0".
				if ((info.getHasIsland()) || uSkyBlock.getInstance().getIslandInfo(info).isParty()) {
					return String.valueOf(uSkyBlock.getInstance().getIslandInfo(info).getLevel());
				} else {
					return "0";
				}
			}
		});

		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
	}

}
