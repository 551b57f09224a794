// Stand-in for the BattleLevels plug-in: holds the players' levels, scores, streaks and boosters.
package me.RobiRami.battlelevels;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class BattleLevels extends JavaPlugin {
	// The plug-in made last, which LevelAPI reads.
	static BattleLevels instance;

	// By UUID text: level, score and progress bar.
	public final Map<String, Integer> levels = new HashMap<>();

	public final Map<String, Double> scores = new HashMap<>();

	public final Map<String, String> bars = new HashMap<>();

	// By player name: streak points and booster seconds left.
	public final Map<String, Integer> streakPoints = new HashMap<>(), boosterTimes = new HashMap<>();

	public final Map<UUID, Double> multipliers = new HashMap<>();

	public BattleLevels() {
		instance = this;
	}
}
