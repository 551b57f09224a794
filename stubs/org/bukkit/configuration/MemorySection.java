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
		// The deep flag is ignored and only top-level keys come back, unlike Bukkit, which with
		// deep true also lists nested paths.
		return new LinkedHashSet<String>(map.keySet());
	}

	public Map<String, Object> getValues(boolean deep) {
		return map;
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
		String[] parts = path.split("\\.");
		MemorySection section = parent(parts, false);
		return section == null ? null : section.map.get(parts[parts.length - 1]);
	}

	@Override
	public void set(String path, Object value) {
		String[] parts = path.split("\\.");
		// A null value is stored under its key instead of removing it as Bukkit does, so getKeys
		// still lists that key.
		parent(parts, true).map.put(parts[parts.length - 1], value);
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		Object list = get(path);
		if (list instanceof List)
			for (Object o : (List<?>) list)
				result.add(String.valueOf(o));
		return result;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}
}
