// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader): creates plugins from the class path, enables and disables them.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
	private final Server server;

	public JavaPluginLoader(Server server) {
		this.server = server;
	}

	public Plugin loadPlugin(PluginDescriptionFile description, File dataFolder) throws Exception {
		Class<? extends JavaPlugin> main = Class.forName(description.getMain()).asSubclass(JavaPlugin.class);
		JavaPlugin plugin = main.getDeclaredConstructor().newInstance();
		plugin.init(server, description, dataFolder, new File(main.getProtectionDomain().getCodeSource().getLocation().toURI()));
		return plugin;
	}

	/**
	 * Unlike Bukkit's loader, does not check isEnabled before enabling.
	 */
	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}
}
