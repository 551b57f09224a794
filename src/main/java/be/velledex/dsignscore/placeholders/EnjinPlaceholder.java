/*
 * Exposes a player's Enjin points, looked up by player name through PointsAPI, as the enjin_points
 * placeholder when the EnjinMinecraftPlugin plugin is present.
 */
package be.velledex.dsignscore.placeholders;

import com.enjin.officialplugin.points.PointsAPI;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

public class EnjinPlaceholder extends Placeholder {
	public EnjinPlaceholder(Plugin plugin) {
		super(plugin, "enjin");
		addCondition(ConditionType.PLUGIN, "EnjinMinecraftPlugin");
		addOfflinePlaceholder("enjin_points", "Enjin Points", false, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				// Any exception thrown by the points lookup is swallowed and shown as "0".
				try {
					return PointsAPI.getPointsForPlayer(player.getName()) + "";
				} catch (Exception ex) {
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
