/*
 * Exposes Essentials data for online players: the server's jail count, plus the player's jail time
 * left and their vanish, AFK, conversing and blocking states. The essentials field stays null
 * until initialize fetches the Essentials plugin from the plugin manager. Every replacer
 * dereferences that field, so initialize must run before any placeholder is resolved.
 */
package be.velledex.dsignscore.placeholders;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class EssentialsPlaceholder extends Placeholder {
	/**
	 * Only initialize sets this field. The cast there throws a ClassCastException if the plugin
	 * registered as Essentials is not an Essentials instance.
	 */
	private Essentials essentials = null;

	public EssentialsPlaceholder(Plugin plugin) {
		super(plugin, "essentials");
		addCondition(ConditionType.PLUGIN, "Essentials");
		addPlaceholder("essentials_jails", "Essentials jails count", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				return essentials.getJails().getCount() + "";
			}
		});
		addPlaceholder("essentials_jail_timeleft", "Essentials jail time left", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				User user = essentials.getUser(player);
				// A player who is not jailed reads "0" instead of their stored timeout value.
				if (!user.isJailed())
					return "0";
				return user.getJailTimeout() + "";
			}
		});
		addPlaceholder("essentials_vanished", "Essentials is vanish (true/false)", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				// Each of the state placeholders prints "true" or "false" through String.valueOf.
				return String.valueOf(essentials.getUser(player).isVanished());
			}
		});
		addPlaceholder("essentials_afk", "Essentials is afk (true/false)", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				return String.valueOf(essentials.getUser(player).isAfk());
			}
		});
		addPlaceholder("essentials_conversing", "Essentials is conversing (true/false)", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				return String.valueOf(essentials.getUser(player).isConversing());
			}
		});
		addPlaceholder("essentials_blocking", "Essentials is blocing (true/false)", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				return String.valueOf(essentials.getUser(player).isBlocking());
			}
		});
		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
		essentials = (Essentials) Bukkit.getServer().getPluginManager().getPlugin("Essentials");
	}
}
