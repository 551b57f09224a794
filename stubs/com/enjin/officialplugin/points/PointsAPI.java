// Stand-in for the Enjin points API: reads what the Enjin plug-in holds.
package com.enjin.officialplugin.points;

import com.enjin.officialplugin.EnjinMinecraftPlugin;

public class PointsAPI {
	public static int getPointsForPlayer(String name) {
		return EnjinMinecraftPlugin.instance.points.getOrDefault(name, 0);
	}
}
