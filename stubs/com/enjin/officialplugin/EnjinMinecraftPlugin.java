// Stand-in for the Enjin plug-in: holds the players' points.
package com.enjin.officialplugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class EnjinMinecraftPlugin extends JavaPlugin {
	// The plug-in made last, which PointsAPI reads.
	public static EnjinMinecraftPlugin instance;

	// Points by player name.
	public final Map<String, Integer> points = new HashMap<>();

	public EnjinMinecraftPlugin() {
		instance = this;
	}
}
