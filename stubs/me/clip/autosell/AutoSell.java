// Stand-in for the AutoSell plug-in: holds the sellers' stats, modes, shops and multipliers.
package me.clip.autosell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.clip.autosell.multipliers.Multiplier;
import me.clip.autosell.objects.SellerStats;
import me.clip.autosell.objects.Shop;

import org.bukkit.plugin.java.JavaPlugin;

public class AutoSell extends JavaPlugin {
	// The plug-in made last, which the static APIs read.
	private static AutoSell instance;

	public final List<SellerStats> stats = new ArrayList<>();

	public final Set<UUID> sellMode = new HashSet<>(), smeltMode = new HashSet<>();

	// The shop each player sells to now.
	public final Map<UUID, Shop> shops = new HashMap<>();

	public final Map<UUID, Multiplier> multipliers = new HashMap<>();

	// Null while no global multiplier runs.
	public Multiplier globalMultiplier;

	public AutoSell() {
		instance = this;
	}

	public static AutoSell getInstance() {
		return instance;
	}

	public List<SellerStats> getStats() {
		return stats;
	}
}
