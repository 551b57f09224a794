// Stand-in for the Bukkit API (org.bukkit.configuration.MemorySection): values in nested maps, reached by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof MemorySection)
				for (String key : ((MemorySection) e.getValue()).getKeys(true))
					keys.add(e.getKey() + "." + key);
		}
		return keys;
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (String key : getKeys(deep))
			values.put(key, get(key));
		return values;
	}

	/** The section holding the last part of the path, created on the way when asked; null when missing. */
	private MemorySection parent(String[] parts, boolean create) {
		MemorySection section = this;
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = section.map.get(parts[i]);
			if (!(next instanceof MemorySection)) {
				if (!create)
					return null;
				next = new MemorySection();
				section.map.put(parts[i], next);
			}
			section = (MemorySection) next;
		}
		return section;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public Object get(String path) {
		return get(path, null);
	}

	@Override
	public Object get(String path, Object def) {
		if (path.isEmpty())
			return this;
		String[] parts = path.split("\\.");
		MemorySection section = parent(parts, false);
		Object value = section == null ? null : section.map.get(parts[parts.length - 1]);
		return value == null ? def : value;
	}

	@Override
	public void set(String path, Object value) {
		String[] parts = path.split("\\.");
		if (value == null) {
			MemorySection section = parent(parts, false);
			if (section != null)
				section.map.remove(parts[parts.length - 1]);
		} else {
			parent(parts, true).map.put(parts[parts.length - 1], value);
		}
	}

	@Override
	public String getString(String path) {
		return getString(path, null);
	}

	@Override
	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	@Override
	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null)
			for (Object o : list)
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character)
					result.add(String.valueOf(o));
		return result;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}
}
