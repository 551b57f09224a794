// Stand-in for the GAListener vote API: reads what the GAListener plug-in holds.
package com.swifteh.GAL;

import org.bukkit.entity.Player;

public class VoteAPI {
	public static int getVoteTotal(Player player) {
		return GAL.p.voteTotals.getOrDefault(player.getName(), 0);
	}

	public static long getLastVoteTime(Player player) {
		return GAL.p.lastVotes.getOrDefault(player.getName(), 0L);
	}
}
