package be.velledex.dsignscore;

import be.velledex.dsignscore.network.BungeeMessenger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base of a plugin built on this library. onEnable runs the hooks below in order; a plugin
 * overrides the ones it needs.
 */
public class BasePlugin extends JavaPlugin {
	/**
	 * Set by both the constructor and onEnable, so getInstance returns this plugin even before
	 * onEnable runs.
	 */
	private static BasePlugin instance = null;

	public BasePlugin() {
		instance = this;
	}

	public static BasePlugin getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		// Dependencies and configuration load before managers, listeners and commands, so those
		// can read them. Channels open last.
		PluginManager pm = getServer().getPluginManager();
		loadDependencies(pm);
		loadConfiguration();
		registerManagers();
		registerListeners(pm);
		registerCommands();
		registerSchedulers();
		registerChannels();
	}

	@Override
	public void onDisable() {
		// Stops the messenger that registerChannels started.
		BungeeMessenger.disable();
	}

	public void loadDependencies(PluginManager pm) {
	}

	public void loadConfiguration() {
	}

	public void initRemoteSync() {
	}

	public void reloadGroups() {
	}

	public void registerManagers() {
	}

	public void registerListeners(PluginManager pm) {
	}

	public void registerCommands() {
	}

	public void registerSchedulers() {
	}

	/**
	 * Starts the BungeeCord messenger on the "BungeeCord" channel.
	 */
	public void registerChannels() {
		new BungeeMessenger(this);
	}
}
