// Stand-in for the Autorank plug-in: gives its API.
package me.armar.plugins.autorank;

import me.armar.plugins.autorank.api.API;

import org.bukkit.plugin.java.JavaPlugin;

public class Autorank extends JavaPlugin {
	private final API api = new API();

	public API getAPI() {
		return api;
	}
}
