/*
 * Rebuilds the placeholder registry. It clears it first, then constructs each placeholder group in
 * turn, and finally fires PlaceholdersLoadedEvent. Each construction has its own catch of
 * Throwable, so a group that throws, even with an Error, is logged and the groups after it still
 * load.
 */
package be.velledex.dsignscore.placeholders;

import be.velledex.dsignscore.logging.Log;
import be.velledex.dsignscore.placeholders.events.PlaceholdersLoadedEvent;

import org.bukkit.plugin.Plugin;

public class PlaceholderLoader {
	public static void loadAll(Plugin plugin) {
		// Clearing comes before every construction, so each group below registers into the
		// registry only after the clear.
		Placeholder.clear();
		try {
			new EconomyPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new PlayerPlaceholders(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new StatisticsPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new PingerPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new TpsPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new TownyPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		// FactionsPlaceholder is constructed only when FactionsUUIDPlaceholder reports itself not
		// enabled.
		try {
			// Both Factions groups share one try. If constructing FactionsUUIDPlaceholder throws,
			// FactionsPlaceholder is not attempted either.
			FactionsUUIDPlaceholder factionsUUIDPlaceholder = new FactionsUUIDPlaceholder(
					plugin);
			if (!factionsUUIDPlaceholder.isEnabled()) {
				new FactionsPlaceholder(plugin);
			}
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new EssentialsPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new USkyBlockPlaceholders(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new AutoSellPlaceholders(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new BattleLevelsPlaceholders(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new GAListenerPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new AutorankPlaceholders(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new EnjinPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new TokenEnchantPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new TeamsPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new WorldPlaceholders(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		try {
			new EntitiesPlaceholder(plugin);
		} catch (Throwable ex) {
			Log.error(ex);
		}
		// The event is created after every attempt, whether or not any of them failed.
		new PlaceholdersLoadedEvent(plugin);
	}
}
