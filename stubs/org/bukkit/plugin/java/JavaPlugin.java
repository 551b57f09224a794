// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin); getFile() is public here.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private boolean isEnabled;
	private Logger logger;

	final void init(Server server, PluginDescriptionFile description, File dataFolder, File file) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		this.logger = new PluginLogger(this);
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	public File getFile() {
		return file;
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	@Override
	public final boolean isEnabled() {
		return isEnabled;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		// Returns the command whichever plugin owns it; Bukkit returns null unless this plugin
		// owns it.
		return getServer().getPluginCommand(name);
	}

	protected final void setEnabled(boolean enabled) {
		// Runs onEnable or onDisable even when the state does not change; Bukkit's JavaPlugin
		// calls them only on a change.
		isEnabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	@Override
	public void onLoad() {
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public String toString() {
		return description.getName() + " v" + description.getVersion();
	}
}
