/*
 * Exposes Autorank play time and group data as placeholders, read through the API of the plugin
 * instance that initialize fetches, so no replacer can run before initialize. The two play-time
 * keys look players up by UUID and work for offline players. The group and player-time keys pass
 * player.getPlayer(), which Bukkit returns as null when the player is not online.
 */
package be.velledex.dsignscore.placeholders;

import be.velledex.dsignscore.pluginlookup.PluginHooks;
import me.armar.plugins.autorank.Autorank;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

public class AutorankPlaceholders extends Placeholder {
	/**
	 * Null until initialize assigns it, and every replacer here dereferences it.
	 */
	private Autorank autorank = null;

	public AutorankPlaceholders(Plugin plugin) {
		super(plugin, "autorank");
		addCondition(ConditionType.PLUGIN, "Autorank");

		// globalplaytime
		addOfflinePlaceholder("autorank_globalplaytime", "AutoRank global play time", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return autorank.getAPI().getGlobalPlayTime(player.getUniqueId()) + "";
			}
		});

		// localplaytime
		addOfflinePlaceholder("autorank_localplaytime", "AutoRank local play time", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return autorank.getAPI().getLocalPlayTime(player.getUniqueId()) + "";
			}
		});

		// nextrankupgroup
		addPlaceholder("autorank_nextrankupgroup", "AutoRank next rankup group", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				// Returns the API's string directly, without the concatenation used by the numeric
				// keys.
				return autorank.getAPI().getNextRankupGroup(player.getPlayer());
			}
		});

		// primarygroup
		addPlaceholder("autorank_primarygroup", "AutoRank primary group", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return autorank.getAPI().getPrimaryGroup(player.getPlayer());

			}
		});

		// playertime
		addPlaceholder("autorank_playertime", "AutoRank player time", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return autorank.getAPI().getTimeOfPlayer(player.getPlayer()) + "";
			}
		});

		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
		autorank = (Autorank) PluginHooks.getPlugin("Autorank");
	}

}
