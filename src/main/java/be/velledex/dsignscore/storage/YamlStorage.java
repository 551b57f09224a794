package be.velledex.dsignscore.storage;

import be.velledex.dsignscore.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A <name>.yml file in the plugin's data folder, seeded from the bundled resource of that name.
 * With a version, a file whose "config" value is lower is replaced by the bundled one.
 */
public class YamlStorage {
	private Plugin plugin = null;
	private String name = "";
	/**
	 * -1 means no version check.
	 */
	private int version = -1;
	private File file = null;
	private YamlConfiguration config = null;

	public YamlStorage(Plugin plugin, String name) {
		this(plugin, name, -1);
	}

	public YamlStorage(Plugin plugin, String name, int version) {
		this.plugin = plugin;
		this.name = name;
		this.version = version;
		this.file = new File(plugin.getDataFolder(), name + ".yml");
		reload();
	}

	public void reload() {
		if (!file.exists()) {
			// Creates the data folder first, so the copy or createNewFile can write into it.
			file.getParentFile().mkdirs();
			// A bundled resource seeds the new file. Without one, an empty file is created.
			if (!copyResource()) {
				try {
					file.createNewFile();
				} catch (IOException ex) {
					Log.error(ex);
				}
			}
		}
		config = YamlConfiguration.loadConfiguration(file);
		// A missing "config" key reads as 0, so the file is replaced under version 1. With config:
		// 2, the file is replaced under version 3 and kept under version 2. Replacing discards
		// edits made in the file.
		if (version >= 0 && config.getInt("config") < version && copyResource()) {
			Log.info("Replaced the outdated '" + file.getName() + "' with the bundled one");
			// Loaded again so config reflects the copied file.
			config = YamlConfiguration.loadConfiguration(file);
		}
	}

	/**
	 * Copies the bundled resource over the file; false when there is none.
	 */
	private boolean copyResource() {
		// Read through the plugin's class from the jar root as "/<name>.yml".
		InputStream in = plugin.getClass().getResourceAsStream("/" + name + ".yml");
		if (in == null)
			return false;
		try {
			// REPLACE_EXISTING lets the same method seed a new file and overwrite an outdated one.
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			in.close();
			return true;
		} catch (IOException ex) {
			Log.error(ex);
			return false;
		}
	}

	public void save() {
		try {
			config.save(file);
		} catch (IOException ex) {
			Log.error(ex);
		}
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	public File getFile() {
		return file;
	}
}
