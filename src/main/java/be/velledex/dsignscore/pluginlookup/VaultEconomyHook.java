package be.velledex.dsignscore.pluginlookup;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Finds the Vault Economy registered in the server's services manager.
 */
public class VaultEconomyHook {
	/**
	 * The registered Economy, or null when there is none.
	 */
	public static Economy getEconomy() {
		// Looked up on every call, so a provider registered after startup is still found.
		RegisteredServiceProvider<Economy> provider = Bukkit.getServicesManager().getRegistration(Economy.class);
		if (provider == null)
			return null;
		return provider.getProvider();
	}
}
