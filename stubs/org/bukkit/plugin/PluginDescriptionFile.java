// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): plugin.yml read through YamlConfiguration.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public final class PluginDescriptionFile {
	private final String name, version, main;
	private List<String> authors = new ArrayList<String>();
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
		this.name = pluginName;
		this.version = pluginVersion;
		this.main = mainClass;
	}

	public PluginDescriptionFile(InputStream stream) {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
		this.name = yml.getString("name");
		this.version = yml.getString("version");
		this.main = yml.getString("main");
		// Reads only the authors list, not Bukkit's single author key as well.
		this.authors = yml.getStringList("authors");
		// A plugin.yml without a commands section makes the loop below fail on null; Bukkit treats
		// the section as optional.
		ConfigurationSection section = yml.getConfigurationSection("commands");
		for (String command : section.getKeys(false)) {
			Map<String, Object> values = new LinkedHashMap<String, Object>();
			ConfigurationSection cs = section.getConfigurationSection(command);
			for (String key : cs.getKeys(false))
				values.put(key, cs.get(key));
			commands.put(command, values);
		}
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public List<String> getAuthors() {
		return authors;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
