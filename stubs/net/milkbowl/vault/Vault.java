// Stand-in for the Vault plug-in: registers an in-memory Economy in the services manager on enable.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
	private final Map<UUID, Double> balances = new HashMap<>();

	@Override
	public void onEnable() {
		Bukkit.getServicesManager().register(Economy.class, new Economy() {
			@Override
			public double getBalance(OfflinePlayer player) {
				return balances.getOrDefault(player.getUniqueId(), 0.0);
			}
		}, this, ServicePriority.Normal);
	}

	public void setBalance(OfflinePlayer player, double balance) {
		balances.put(player.getUniqueId(), balance);
	}
}
