package be.velledex.dsignscore.placeholders;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Gives the value of a placeholder. Override the Player form, the OfflinePlayer form or both; the
 * Player form falls back to the OfflinePlayer form.
 */
public abstract class PlaceholderReplacer {
	public String getResult(String placeholder, Player player) {
		// The cast selects the OfflinePlayer overload. Without it, this method would call itself.
		return getResult(placeholder, (OfflinePlayer) player);
	}

	public String getResult(String placeholder, OfflinePlayer player) {
		// Returning null leaves the placeholder as written.
		return null;
	}
}
