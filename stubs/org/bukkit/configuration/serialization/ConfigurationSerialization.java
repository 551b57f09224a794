// Stand-in for the Bukkit API (org.bukkit.configuration.serialization.ConfigurationSerialization): classes by name, rebuilt with their static deserialize(Map).
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationSerialization {
	public static final String SERIALIZED_TYPE_KEY = "==";
	private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new HashMap<String, Class<? extends ConfigurationSerializable>>();

	public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
		aliases.put(getAlias(clazz), clazz);
	}

	public static void unregisterClass(Class<? extends ConfigurationSerializable> clazz) {
		aliases.values().remove(clazz);
	}

	public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
		return clazz.getName();
	}

	public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
		Class<? extends ConfigurationSerializable> clazz = aliases.get(String.valueOf(args.get(SERIALIZED_TYPE_KEY)));
		try {
			// Only a static deserialize(Map) is tried here, where Bukkit also tries valueOf(Map)
			// and a Map constructor.
			return (ConfigurationSerializable) clazz.getMethod("deserialize", Map.class).invoke(null, args);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException("Could not call method 'deserialize' of " + clazz, ex);
		}
	}
}
