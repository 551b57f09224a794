// Stand-in for the TokenEnchant plug-in: the players' tokens.
package com.vk2gpz.tokenenchant;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class TokenEnchant extends JavaPlugin {
	public final Map<UUID, Double> tokens = new HashMap<>();

	public double getTokens(OfflinePlayer player) {
		return tokens.getOrDefault(player.getUniqueId(), 0.0);
	}
}
