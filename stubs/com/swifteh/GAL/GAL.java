// Stand-in for the GAListener plug-in: vote totals and last vote times by player name.
package com.swifteh.GAL;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class GAL extends JavaPlugin {
	// The plug-in made last.
	public static GAL p;

	public final Map<String, Integer> voteTotals = new HashMap<>();

	// Time of the last vote in milliseconds.
	public final Map<String, Long> lastVotes = new HashMap<>();

	public GAL() {
		p = this;
	}
}
