package be.velledex.dsignscore.network;

import org.bukkit.Bukkit;

/**
 * NMS class for retrieving the server version (e.g 1_8_R2)
 *
 */
public class ServerVersion {

	/**
	 * The server version
	 */
	private static String version = "";
	/**
	 * Is the server version supported
	 */
	private static boolean legacySupported = true;

	/**
	 * Get the server version
	 * 
	 * @return <b>String</b> v1_8_R2 or other
	 */
	public static String getVersion() {
		// The first call caches the version segment, and later calls return the cached value. The
		// supported flag is worked out at the same time.
		if (version.equals("")) {
			// The server class package looks like "org.bukkit.craftbukkit.v1_8_R2", so index 3
			// after splitting on dots is the version segment.
			version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
			// version is already set at this point, so these nested getVersion calls return it at
			// once instead of recursing.
			if (getVersion().contains("v1_8") || getVersion().contains("v1_7_R3")
					|| getVersion().contains("v1_7_R4")) {
				legacySupported = true;
			} else {
				legacySupported = false;
			}
		}
		return version;
	}

	/**
	 * Is this version supported by DSignsCore
	 * 
	 * @return <b>Boolean</b>
	 */
	public static boolean isSupported() {
		// Once the version is known, getVersion has already set legacySupported.
		if (!version.equals("")) {
			return legacySupported;
		} else {
			if (getVersion().contains("v1_8") || getVersion().contains("v1_7_R3")
					|| getVersion().contains("v1_7_R4")) {
				legacySupported = true;
				return true;
			} else {
				legacySupported = false;
				return false;
			}
		}
	}

	/**
	 * Check if we are running on a Spigot (or it's forks) server.
	 * 
	 * @return True if Spigot or a fork of Spigot
	 */
	public static boolean isSpigot() {
		return Bukkit.getVersion().contains("Spigot");
	}
}
