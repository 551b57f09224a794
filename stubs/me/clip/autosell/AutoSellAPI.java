// Stand-in for the AutoSell player API: reads what the AutoSell plug-in holds.
package me.clip.autosell;

import me.clip.autosell.multipliers.Multiplier;
import me.clip.autosell.objects.Shop;

import org.bukkit.entity.Player;

public class AutoSellAPI {
	public static Multiplier getMultiplier(Player player) {
		return AutoSell.getInstance().multipliers.get(player.getUniqueId());
	}

	public static boolean hasMultiplier(Player player) {
		return getMultiplier(player) != null;
	}

	public static Shop getCurrentShop(Player player) {
		return AutoSell.getInstance().shops.get(player.getUniqueId());
	}

	public static boolean hasShop(Player player) {
		return getCurrentShop(player) != null;
	}

	public static boolean isInAutoSellMode(Player player) {
		return AutoSell.getInstance().sellMode.contains(player.getUniqueId());
	}

	public static boolean isInAutoSmeltMode(Player player) {
		return AutoSell.getInstance().smeltMode.contains(player.getUniqueId());
	}
}
