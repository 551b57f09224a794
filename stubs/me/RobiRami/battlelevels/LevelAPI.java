// Stand-in for the BattleLevels LevelAPI: reads what the BattleLevels plug-in holds.
package me.RobiRami.battlelevels;

import org.bukkit.entity.Player;

public class LevelAPI {
	public static int getLevel(String uuid) {
		return BattleLevels.instance.levels.getOrDefault(uuid, 0);
	}

	public static double getScore(String uuid) {
		return BattleLevels.instance.scores.getOrDefault(uuid, 0.0);
	}

	public static String getBar(String uuid) {
		return BattleLevels.instance.bars.getOrDefault(uuid, "");
	}

	public static int getStreakPoints(String name) {
		return BattleLevels.instance.streakPoints.getOrDefault(name, 0);
	}

	public static int boosterTime(String name) {
		return BattleLevels.instance.boosterTimes.getOrDefault(name, 0);
	}

	// 1.0 when the player has no multiplier.
	public static double getMultiplier(Player player) {
		return BattleLevels.instance.multipliers.getOrDefault(player.getUniqueId(), 1.0);
	}
}
