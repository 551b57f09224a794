package be.velledex.dsignscore.listeners;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

/**
 * A listener that registers itself with the plugin manager when created.
 */
public class BaseListener implements Listener {
	private Plugin plugin = null;

	public BaseListener(Plugin plugin) {
		this.plugin = plugin;
		// Registering in the constructor means creating the object is enough. Creating two
		// instances registers two listeners.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
