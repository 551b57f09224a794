// Stand-in for the Essentials jails: the jail locations by name.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

public class Jails {
	public final Map<String, Location> jails = new HashMap<>();

	public int getCount() {
		return jails.size();
	}
}
