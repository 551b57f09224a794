package be.velledex.dsignscore.pluginlookup;

import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

import be.velledex.dsignscore.logging.Log;

/**
 * Holds the Towny plug-in once setup has found it.
 */
public class TownyHelper {
	private static Towny towny = null;

	/**
	 * Looks up Towny for the given plug-in; with log set, says whether it was found.
	 */
	public static void setup(Plugin plugin, boolean log) {
		towny = (Towny) PluginHooks.getPlugin("Towny");
		if (log)
			Log.info(plugin.getName() + (towny == null ? " found no Towny" : " hooked into Towny"));
	}

	public static Towny getTowny() {
		return towny;
	}

	/**
	 * The player's town, or null when Towny, the resident or the town is missing.
	 */
	public static Town getTown(OfflinePlayer player) {
		if (towny == null)
			return null;
		Resident resident = towny.getTownyUniverse().getResident(player.getName());
		if (resident == null || !resident.hasTown())
			return null;
		return resident.getTown();
	}
}
