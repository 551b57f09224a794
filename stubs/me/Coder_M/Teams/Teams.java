// Stand-in for the Teams plug-in: gives each server a fresh TeamManager.
package me.Coder_M.Teams;

import org.bukkit.plugin.java.JavaPlugin;

public class Teams extends JavaPlugin {
	public Teams() {
		TeamManager.manager = new TeamManager();
	}
}
