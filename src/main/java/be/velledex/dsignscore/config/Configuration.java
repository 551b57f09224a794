package be.velledex.dsignscore.config;

import be.velledex.dsignscore.BasePlugin;
import be.velledex.dsignscore.storage.YamlStorage;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's config.yml.
 */
public class Configuration {
	/**
	 * Stays null until load runs, so getConfig must not be called before load.
	 */
	private static YamlStorage storage = null;

	/**
	 * Loads config.yml, replacing it with the bundled one when its "config" value is lower than
	 * the given version.
	 */
	public static void load(int version) {
		storage = new YamlStorage(BasePlugin.getInstance(), "config", version);
	}

	public static YamlConfiguration getConfig() {
		return storage.getConfig();
	}
}
