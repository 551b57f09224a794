/*
 * Exposes faction data from the Factions plugin's MPlayer and Faction entities for any offline
 * player, active when the Factions plugin is present. Each replacer looks up the player's faction
 * again on every call and returns an empty string when there is none, so a missing faction shows
 * as blank instead of failing.
 */
package be.velledex.dsignscore.placeholders;

import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

public class FactionsPlaceholder extends Placeholder {
	public FactionsPlaceholder(Plugin plugin) {
		super(plugin, "factions");
		addCondition(ConditionType.PLUGIN, "Factions");

		addOfflinePlaceholder("factions_faction_name", "Factions faction name", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				// MPlayer.get maps the offline player to its Factions record, and that record
				// supplies the current faction.
				Faction faction = MPlayer.get(player).getFaction();
				if (faction == null)
					return "";
				return faction.getName();
			}
		});
		addOfflinePlaceholder("factions_faction_landcount", "Factions faction landcount", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				Faction faction = MPlayer.get(player).getFaction();
				if (faction == null)
					return "";
				// Numeric values are turned into text by concatenating them with an empty string.
				return faction.getLandCount() + "";
			}
		});
		addOfflinePlaceholder("factions_faction_leadername", "Factions faction leader name", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				Faction faction = MPlayer.get(player).getFaction();
				if (faction == null)
					return "";
				// A faction can exist with no leader; in that case the leader name is blank
				// instead of causing a null dereference.
				if (faction.getLeader() == null)
					return "";
				return faction.getLeader().getName() + "";
			}
		});
		addOfflinePlaceholder("factions_power", "Factions power", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				Faction faction = MPlayer.get(player).getFaction();
				if (faction == null)
					return "";
				return faction.getPower() + "";
			}
		});
		addOfflinePlaceholder("factions_maxpower", "Factions max power", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				Faction faction = MPlayer.get(player).getFaction();
				if (faction == null)
					return "";
				return faction.getPowerMax() + "";
			}
		});
		// The rounded variants return the faction's own rounded getters, while the two
		// placeholders above print the raw power values.
		addOfflinePlaceholder("factions_power_rounded", "Factions power rounded", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				Faction faction = MPlayer.get(player).getFaction();
				if (faction == null)
					return "";
				return faction.getPowerRounded() + "";
			}
		});
		addOfflinePlaceholder("factions_maxpower_rounded", "Factions maxpower rounded", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				Faction faction = MPlayer.get(player).getFaction();
				if (faction == null)
					return "";
				return faction.getPowerMaxRounded() + "";
			}
		});

		// Registers this instance once all seven replacers and the plugin condition have been
		// added.
		registerPlaceHolder(this);
	}

	/**
	 * Nothing needs preparing here, because each replacer calls the Factions API statically when
	 * it resolves.
	 */
	@Override
	public void initialize() {

	}
}
