package be.velledex.dsignscore.placeholders;

import org.bukkit.entity.Player;

/**
 * Replacer that needs an online player.
 */
public abstract class OnlinePlaceholderReplacer extends PlaceholderReplacer {
	/**
	 * Redeclared abstract so subclasses must supply the Player form. The OfflinePlayer fallback
	 * does not apply here.
	 */
	@Override
	public abstract String getResult(String placeholder, Player player);
}
