/*
 * Exposes the same faction values as the Factions placeholders, but through the FPlayers and
 * FPlayer API, and it carries both a Factions plugin condition and a version condition of "1.6".
 * Each replacer overrides both getResult overloads. An online Player is looked up with getByPlayer
 * and an offline one with getByOfflinePlayer, and both pass the player and their faction to a
 * private factionValue helper that extracts one value. Because the value logic lives in that one
 * helper, the online and offline paths return the same thing. Unlike the Factions placeholders, no
 * replacer here checks the faction for null before using it.
 */
package be.velledex.dsignscore.placeholders;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class FactionsUUIDPlaceholder extends Placeholder {
	public FactionsUUIDPlaceholder(Plugin plugin) {
		super(plugin, "factionsuuid");
		addCondition(ConditionType.PLUGIN, "Factions");
		addCondition(ConditionType.VERSION, "1.6");

		addOfflinePlaceholder("factionsuuid_faction_name", "FactionsUUID faction name", true, new PlaceholderReplacer() {
			// The online path resolves the player's FPlayer through getByPlayer, then hands it and
			// its faction to the helper below.
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByPlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByOfflinePlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			// Returns the faction's tag as its displayed name.
			private String factionValue(FPlayer factionPlayer, Faction faction) {
				return faction.getTag();
			}
		});
		// Land count uses the same two lookup paths and differs only in its helper.
		addOfflinePlaceholder("factionsuuid_faction_landcount", "FactionsUUID faction land count", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByPlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByOfflinePlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			private String factionValue(FPlayer factionPlayer, Faction faction) {
				// The land count is the number of chunks the faction has claimed.
				return faction.getLandRounded() + "";
			}
		});
		// The leader is taken to be the faction's admin FPlayer.
		addOfflinePlaceholder("factionsuuid_faction_leadername", "FactionsUUID faction leader name", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByPlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByOfflinePlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			private String factionValue(FPlayer factionPlayer, Faction faction) {
				// A faction may have no admin, such as the wilderness, and that gives an empty
				// string.
				if (faction.getFPlayerAdmin() == null)
					return "";
				// The admin's name is converted to a String by concatenating it with an empty
				// string.
				return faction.getFPlayerAdmin().getName() + "";
			}
		});
		// Power and max power print the faction's values as returned. The pair further down uses
		// the library's rounded getters instead.
		addOfflinePlaceholder("factionsuuid_power", "FactionsUUID power", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByPlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByOfflinePlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			private String factionValue(FPlayer factionPlayer, Faction faction) {
				return faction.getPower() + "";
			}
		});
		addOfflinePlaceholder("factionsuuid_maxpower", "FactionsUUID max power", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByPlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByOfflinePlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			private String factionValue(FPlayer factionPlayer, Faction faction) {
				return faction.getPowerMax() + "";
			}
		});
		// Same lookup as above, but it prints getPowerRounded, so the library decides how power is
		// rounded.
		addOfflinePlaceholder("factionsuuid_power_rounded", "FactionsUUID power rounded", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByPlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByOfflinePlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			private String factionValue(FPlayer factionPlayer, Faction faction) {
				return faction.getPowerRounded() + "";
			}
		});
		// Mirrors the max power placeholder, using the rounded getter from the library.
		addOfflinePlaceholder("factionsuuid_maxpower_rounded", "FactionsUUID maxpower rounded", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByPlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer factionPlayer = FPlayers.getInstance().getByOfflinePlayer(player);
				return factionValue(factionPlayer, factionPlayer.getFaction());
			}

			private String factionValue(FPlayer factionPlayer, Faction faction) {
				return faction.getPowerMaxRounded() + "";
			}
		});

		// Registers this instance once all seven replacers and both conditions are in place.
		registerPlaceHolder(this);
	}

	/**
	 * No setup is needed, because every lookup goes through FPlayers.getInstance() at call time.
	 */
	@Override
	public void initialize() {

	}
}
