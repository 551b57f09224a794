// Stand-in for the Towny plug-in: holds the universe of residents, towns and claimed land.
package com.palmergames.bukkit.towny;

import org.bukkit.plugin.java.JavaPlugin;

import com.palmergames.bukkit.towny.object.TownyUniverse;

public class Towny extends JavaPlugin {
	private final TownyUniverse universe = new TownyUniverse();

	public TownyUniverse getTownyUniverse() {
		return universe;
	}
}
