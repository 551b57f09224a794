// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection).
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	boolean contains(String path);

	Object get(String path);

	Object get(String path, Object def);

	void set(String path, Object value);

	String getString(String path);

	String getString(String path, String def);

	int getInt(String path);

	long getLong(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	List<?> getList(String path);

	List<String> getStringList(String path);

	ConfigurationSection getConfigurationSection(String path);
}
