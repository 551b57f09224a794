/*
 * Keeps a location as a world name plus coordinates and angles so it can pass through the
 * configuration serialization. serialize writes a map in a fixed key order and deserialize
 * rebuilds the object from such a map. getLocation resolves the world by name only when it is
 * called. equals and hashCode compare every stored field, so two copies of the same spot match in
 * lists and sets.
 */
package be.velledex.dsignscore.wrappers;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * A location stored by world name, so it can be written to YAML and read back once the world is
 * loaded.
 */
public class DelegateLocation implements ConfigurationSerializable {
	/**
	 * Starts empty rather than null, so equals and hashCode can call methods on it for an object
	 * built with defaults.
	 */
	private String world = "";
	private double x = 0;
	private double y = 0;
	private double z = 0;
	private float yaw = 0;
	private float pitch = 0;

	public DelegateLocation(Location location) {
		this(location.getWorld().getName(), location.getX(), location.getY(), location.getZ(), location.getYaw(),
				location.getPitch());
	}

	public DelegateLocation(String world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	/**
	 * The world is looked up on each call; if no world of that name is loaded, Bukkit.getWorld
	 * gives null and the Location has no world.
	 */
	public Location getLocation() {
		return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("world", world);
		map.put("x", x);
		map.put("y", y);
		map.put("z", z);
		// Angles are widened to double so they are written like the coordinates; deserialize
		// narrows them back to float.
		map.put("yaw", (double) yaw);
		map.put("pitch", (double) pitch);
		return map;
	}

	public static DelegateLocation deserialize(Map<String, Object> map) {
		return new DelegateLocation((String) map.get("world"), number(map.get("x")), number(map.get("y")),
				number(map.get("z")), (float) number(map.get("yaw")), (float) number(map.get("pitch")));
	}

	/**
	 * YAML may read a whole number back as an Integer.
	 */
	private static double number(Object value) {
		// Any value that is not a Number, including a missing key, becomes 0; an Integer 64 read
		// from YAML becomes 64.0.
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DelegateLocation))
			return false;
		DelegateLocation other = (DelegateLocation) obj;
		return world.equals(other.world) && x == other.x && y == other.y && z == other.z && yaw == other.yaw
				&& pitch == other.pitch;
	}

	@Override
	public int hashCode() {
		int hash = world.hashCode();
		hash = 31 * hash + Double.hashCode(x);
		hash = 31 * hash + Double.hashCode(y);
		hash = 31 * hash + Double.hashCode(z);
		hash = 31 * hash + Float.hashCode(yaw);
		hash = 31 * hash + Float.hashCode(pitch);
		return hash;
	}
}
