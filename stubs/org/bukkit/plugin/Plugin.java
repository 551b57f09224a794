// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin).
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
	File getDataFolder();

	PluginDescriptionFile getDescription();

	Server getServer();

	String getName();

	boolean isEnabled();

	Logger getLogger();

	void onLoad();

	void onEnable();

	void onDisable();
}
