/*
 * Keeps a list of locations, wrapped as DelegateLocation, in a YAML file under a single key, and
 * writes the whole list back whenever a location is added. The constructor sets the key, opens a
 * YamlStorage named after that key and loads the list from it. addLocation skips locations already
 * present, as judged by DelegateLocation equality. getLocations builds a fresh list of unwrapped
 * Bukkit locations on each call.
 */
package be.velledex.dsignscore.storage;

import be.velledex.dsignscore.wrappers.DelegateLocation;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class LocationStore {
	private YamlStorage file = null;
	private String key = "locations";
	private Plugin plugin = null;
	private List<DelegateLocation> locations = new ArrayList<DelegateLocation>();
	public LocationStore(Plugin plugin,String key){
		this.plugin = plugin;
		this.setKey(key);
		// The key names both the storage file and the YAML entry.
		file = new YamlStorage(plugin,key);
		load();
	}

	public void addLocation(Location loc){
		DelegateLocation dLoc = new DelegateLocation(loc);
		if (!locations.contains(dLoc)){
			locations.add(dLoc);
			save();
		}
	}
	
	/**
	 * Gets delegate locations
	 */
	public List<DelegateLocation> getDelegateLocations(){
		// Returns the live list, so changes made through it reach disk only when save() runs.
		return locations;
	} 
	
	/**
	 * Get locations
	 */
	public List<Location> getLocations()
	{
		List<Location> locs = new ArrayList<Location>();
		for (DelegateLocation dl : locations){
			locs.add(dl.getLocation());
		}
		return locs;
	}
	
	/**
	 * Get key
	 */
	public String getKey() {
		return key;
	}
	
	/**
	 * Set key
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * Load file
	 */
	public void load(){
		try {
			file.reload();
			locations = new ArrayList<DelegateLocation>();
			// Unchecked cast. A missing key yields null, which the check below replaces with an
			// empty list.
			locations = (List<DelegateLocation>) file.getConfig().get(getKey());
			
		} catch (Exception ex){
			ex.printStackTrace();
		}
		if (locations == null){
			locations = new ArrayList<DelegateLocation>();
		}
	}
	
	/**
	 * Save file
	 */
	public void save(){
		try {
			YamlConfiguration config = file.getConfig();
			config.set(getKey(), locations);
			config.save(file.getFile());
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
