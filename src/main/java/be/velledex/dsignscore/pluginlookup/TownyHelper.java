package be.velledex.dsignscore.pluginlookup;

import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

/**
 * Holds the Towny plug-in once setup has found it.
 */
public class TownyHelper {
	private static Towny towny = null;

	/**
	 * Looks up the Towny plug-in.
	 */
	public static void setup(Plugin plugin, boolean log) {
		// Without a plug-in named Towny, this stores null. A plug-in of that name that is not a
		// Towny instance makes the cast throw.
		towny = (Towny) PluginHooks.getPlugin("Towny");
	}

	public static Towny getTowny() {
		return towny;
	}

	/**
	 * The player's town, or null when Towny, the resident or the town is missing.
	 */
	public static Town getTown(OfflinePlayer player) {
		// Returns null until setup has found Towny.
		if (towny == null)
			return null;
		// Residents are looked up by the player's name.
		Resident resident = towny.getTownyUniverse().getResident(player.getName());
		if (resident == null || !resident.hasTown())
			return null;
		return resident.getTown();
	}
}
