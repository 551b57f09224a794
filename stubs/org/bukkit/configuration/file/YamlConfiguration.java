// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration) on SnakeYAML; serializable values carry their class under "==".
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends MemorySection {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (Exception ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.loadFromString(new BufferedReader(reader).lines().collect(Collectors.joining("\n")));
		} catch (Exception ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration from stream", ex);
		}
		return config;
	}

	public void loadFromString(String contents) {
		Object root = new Yaml().load(contents);
		// A top level that is not a map is skipped silently here, where Bukkit throws
		// InvalidConfigurationException, and a YAML syntax error escapes as SnakeYAML's own
		// exception rather than being wrapped in that one.
		if (root instanceof Map)
			for (Map.Entry<?, ?> e : ((Map<?, ?>) root).entrySet())
				set(String.valueOf(e.getKey()), fromYaml(e.getValue(), true));
	}

	/** Maps become sections (inside lists and serialized objects they stay maps); "==" maps become objects. */
	private static Object fromYaml(Object value, boolean section) {
		if (value instanceof Map) {
			boolean serialized = ((Map<?, ?>) value).containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY);
			Map<String, Object> values = new LinkedHashMap<String, Object>();
			MemorySection result = new MemorySection();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				Object v = fromYaml(e.getValue(), section && !serialized);
				values.put(String.valueOf(e.getKey()), v);
				result.set(String.valueOf(e.getKey()), v);
			}
			if (serialized)
				return ConfigurationSerialization.deserializeObject(values);
			return section ? result : values;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) value)
				list.add(fromYaml(o, false));
			return list;
		}
		return value;
	}

	private static Object toYaml(Object value) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		if (value instanceof ConfigurationSerializable) {
			result.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY,
					ConfigurationSerialization.getAlias(((ConfigurationSerializable) value).getClass()));
			value = ((ConfigurationSerializable) value).serialize();
		}
		if (value instanceof MemorySection)
			value = ((MemorySection) value).getValues(false);
		if (value instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				result.put(String.valueOf(e.getKey()), toYaml(e.getValue()));
			return result;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) value)
				list.add(toYaml(o));
			return list;
		}
		return value;
	}

	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(toYaml(this));
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}
}
