/*
 * Reads per-player network details (ping, client protocol version, locale) by reflecting into the
 * server's internal player object behind the Bukkit Player. Each method works on its own, shares
 * no state, and returns a fallback (0, 0 or "en_EN") when any reflective step throws.
 */
package be.velledex.dsignscore.network;

import be.velledex.dsignscore.utils.ReflectionUtil;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;

public class PlayerInfo {
	/**
	 * Casts to CraftPlayer, calls getHandle() and reads the handle's public "ping" field; any
	 * failure prints the stack trace and leaves 0.
	 */
	public static int getPing(Player player) {
		int ping = 0;
		try {
			Object playerInstance = ReflectionUtil
					.getPackageClass("entity.CraftPlayer", ReflectionUtil.ServerPackage.CRAFTBUKKIT)
					.cast(player);
			Object entityPlayer = playerInstance.getClass().getMethod("getHandle").invoke(playerInstance);
			ping = entityPlayer.getClass().getField("ping").getInt(entityPlayer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ping;
	}

	public static int getProtocolVersion(Player player) {
		int version = 0;
		try {
			// Walks handle, then its "playerConnection" field, then "networkManager", then
			// getVersion(); any failure is swallowed and 0 comes back.
			Object handle = ReflectionUtil.unwrapHandle(player);
			Object playerConnection = ReflectionUtil.getAccessibleField(handle.getClass(), "playerConnection")
					.get(handle);
			Object networkManager = ReflectionUtil.getFieldValue("networkManager", playerConnection);
			version = (int) ReflectionUtil.findMethod("getVersion", networkManager.getClass()).invoke(networkManager);
			return version;
		} catch (Exception ex) {
			return version;
		}
	}

	public static String getLocale(Player player) {
		String locale = "en_EN";
		try {
			Object playerInstance = ReflectionUtil
					.getPackageClass("entity.CraftPlayer", ReflectionUtil.ServerPackage.CRAFTBUKKIT)
					.cast(player);
			// The default is returned only when a step throws; otherwise whatever the public
			// "locale" field holds is returned.
			Object entityPlayer = playerInstance.getClass().getMethod("getHandle").invoke(playerInstance);
			Field f = entityPlayer.getClass().getField("locale");
			return (String) f.get(entityPlayer);
		} catch (Exception e) {
		}
		return locale;
	}
}
