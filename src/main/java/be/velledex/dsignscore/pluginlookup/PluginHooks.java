package be.velledex.dsignscore.pluginlookup;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Looks up other plug-ins by name.
 */
public class PluginHooks {
	/**
	 * The plug-in with that name from the server's PluginManager, or null when it is not there.
	 */
	public static Plugin getPlugin(String name) {
		// The returned plug-in may be disabled. Check isEnabled where that matters.
		return Bukkit.getServer().getPluginManager().getPlugin(name);
	}
}
