// Stand-in for the Vault economy API: only the balance lookup the placeholders call.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	double getBalance(OfflinePlayer player);
}
