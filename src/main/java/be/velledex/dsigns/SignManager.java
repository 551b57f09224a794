/*
 * Owns the list of sign block locations and the configured SignLines. load reads locations from a
 * LocationStore named signstorage, drops any whose block is no longer a sign post or wall sign,
 * saving if any were dropped, then builds one SignLine per key under "lines" and creates a
 * SignLinesLoadedEvent. save rewrites the store from the current list, and addSign and
 * removeLocation persist immediately. Each constructor call publishes the new manager as the
 * static instance.
 */
package be.velledex.dsigns;

import be.velledex.dsigns.api.SignLinesLoadedEvent;
import be.velledex.dsignscore.config.Configuration;
import be.velledex.dsignscore.logging.Log;
import be.velledex.dsignscore.storage.LocationStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.plugin.Plugin;

public class SignManager {
	private List<Location> signLocations = Collections.synchronizedList(new ArrayList<Location>());
	private List<SignLine> signLines = new ArrayList<>();
	private LocationStore signStore = null;
	private Plugin plugin = null;
	private static SignManager instance = null;

	public SignManager(Plugin plugin) {
		this.plugin = plugin;
		setInstance(this);
	}

	public DynamicSigns getPlugin() {
		return (DynamicSigns) plugin;
	}

	public void load() {
		try {
			signStore = new LocationStore(plugin, "signstorage");
			// Wrapped in a synchronized list because SignUpdateTask copies it from an asynchronous
			// thread.
			signLocations = Collections.synchronizedList(signStore.getLocations());
			// The loop walks a copy because matching entries are removed from signLocations during
			// the loop.
			List<Location> locations = new ArrayList<Location>(signLocations);
			boolean changed = false;
			for (Location loc : locations) {
				Block block = loc.getBlock();
				if ((block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN))
					continue;
				Log.info("Removing invalid dynamic sign at: " + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ());
				if (signLocations.contains(loc)) {
					signLocations.remove(loc);
					changed = true;
				}
			}
			if (changed) {
				save();
			}
			this.signLines.clear();
			// Without a "lines" section this call fails, the catch prints the trace, and signLines
			// stays empty from the clear above, though locations are already loaded.
			Set<String> signLineNames = Configuration.getConfig().getConfigurationSection("lines").getKeys(false);
			for (String key : signLineNames) {
				// Lower-cased to match the permission node and the "[dsign:...]" tag. The settings
				// are read under the key as written.
				String lineName = key.toLowerCase();
				Log.info("Adding sign line '" + lineName + "' ...");
				SignLine sl = new SignLine(plugin, "lines", key, Configuration.getConfig());
				sl.setName(lineName);
				signLines.add(sl);
			}
			new SignLinesLoadedEvent(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void save() {
		try {
			// The store is cleared before re-adding, so removed locations are not kept; the saved
			// set always mirrors signLocations.
			this.signStore.getDelegateLocations().clear();
			for (Location loc : signLocations) {
				signStore.addLocation(loc);
			}
			signStore.save();
		} catch (Exception ex) {
			Log.error(ex);
		}
	}

	public void addSign(Location location) {
		// There is no duplicate check, so adding the same location twice stores it twice.
		signLocations.add(location);
		this.save();
	}

	public void removeLocation(Location location) {
		if (signLocations.contains(location)) {
			signLocations.remove(location);
			this.save();
		}
	}

	/**
	 * The index of the stored sign on the block that getBlockName names, or -1. The sign list's
	 * links name the block beside the index, which removing an other sign shifts.
	 */
	public int indexOf(String blockName) {
		// A snapshot is scanned, so the result is the first matching position at the moment of the
		// copy.
		List<Location> locations = new ArrayList<Location>(signLocations);
		for (int i = 0; i < locations.size(); i++)
			if (getBlockName(locations.get(i)).equals(blockName))
				return i;
		return -1;
	}

	public static String getBlockName(Location loc) {
		// For example, a block at 10, 64, -3 in a world named world gives "world,10,64,-3".
		return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
	}

	public List<Location> getSignLocations() {
		return signLocations;
	}

	public void setSignLocations(List<Location> signLocations) {
		this.signLocations = signLocations;
	}

	public List<SignLine> getSignLines() {
		return signLines;
	}

	public void setSignLines(List<SignLine> signLines) {
		this.signLines = signLines;
	}

	public static SignManager getInstance() {
		return instance;
	}

	public static void setInstance(SignManager instance) {
		SignManager.instance = instance;
	}

}
