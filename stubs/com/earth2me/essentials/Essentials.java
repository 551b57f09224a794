// Stand-in for the Essentials plug-in: its users and jails.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
	private final Map<UUID, User> users = new HashMap<>();

	private final Jails jails = new Jails();

	public Jails getJails() {
		return jails;
	}

	// The player's user, made on first use.
	public User getUser(Player player) {
		User user = users.get(player.getUniqueId());
		if (user == null) {
			user = new User();
			users.put(player.getUniqueId(), user);
		}
		return user;
	}
}
