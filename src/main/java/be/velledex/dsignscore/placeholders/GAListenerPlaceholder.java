/*
 * Exposes GAListener vote data. An online player's vote total and last vote time come from
 * VoteAPI. The server's top voter and that voter's count come from scanning GAL's voteTotals map.
 */
package be.velledex.dsignscore.placeholders;

import com.swifteh.GAL.GAL;
import com.swifteh.GAL.VoteAPI;

import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class GAListenerPlaceholder extends Placeholder {
	public GAListenerPlaceholder(Plugin plugin) {
		super(plugin, "galistener");
		addCondition(ConditionType.PLUGIN, "GAListener");

		addPlaceholder("galistener_votetotal", "GAListener vote total", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				return String.valueOf(VoteAPI.getVoteTotal(player.getPlayer()));
			}
		});
		addPlaceholder("galistener_lastvote", "GAListener last vote", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, Player player) {
				return String.valueOf(VoteAPI.getLastVoteTime(player.getPlayer()));
			}
		});

		addOfflinePlaceholder("galistener_bestvoter", "GAListener best voter", false, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				// Keeps the entry with the most votes using a strict greater-than, so among tied
				// players the first one met in the map's iteration order wins. For example, {a=3,
				// b=5, c=5} yields b or c depending on that order. An empty map, or one with no
				// total above zero, yields an empty string.
				Map<String, Integer> votetotals = (Map<String, Integer>) GAL.p.voteTotals;

				int bestvotes = 0;
				String bestplayer = "";

				for (String s : votetotals.keySet()) {
					if (votetotals.get(s) > bestvotes) {
						bestvotes = votetotals.get(s);
						bestplayer = s;
					}
				}

				return bestplayer;
			}
		});
		addOfflinePlaceholder("galistener_bestvoter_votes", "GAListener best voter votes", false, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				Map<String, Integer> votetotals = (Map<String, Integer>) GAL.p.voteTotals;
				// Runs the same scan as above but keeps only the count, so an empty map gives "0".
				int bestvotes = 0;

				for (String s : votetotals.keySet()) {
					if (votetotals.get(s) > bestvotes) {
						bestvotes = votetotals.get(s);
					}
				}

				return bestvotes + "";
			}
		});

		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
	}
}
