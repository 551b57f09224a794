package be.velledex.dsignscore.network;

import org.bukkit.ChatColor;

/**
 * HeartBar system
 *
 */
public class HeartBar {
	/**
	 * Builds a heart bar with a health and maxhealth value
	 * 
	 * @param health A health value
	 * @param maxHealth A maxhealth value
	 * @return Heart bar
	 */
	public static String buildHeartBar(double health, double maxHealth) {
		// Negative health is treated as 0. For example, 7 of 20 gives 35.
		double percent = (Math.max(health, 0)) / maxHealth * 100;
		// TODO: Add config settings for customization

		ChatColor backgroundColor = ChatColor.BLACK;
		// One heart per 2 health points, capped at 10. maxHealth 20 gives 10, and 40 also gives
		// 10.
		int max_hearts = Math.min((int) (maxHealth / 2), 10);		
		ChatColor heartColor = ChatColor.DARK_RED;
		// Symbol used as one heart (can be more than one heart on one symbol)
		String heartSymbol = "\u2764";

		// Rounds up, so any positive health shows a heart. 35% of 10 is 3.5, giving 4 red and 6
		// gray.
		int activeHearts = (int) Math.ceil((percent / 100) * max_hearts);
		int inActiveHearts = max_hearts - activeHearts;

		String healthBarData = "";

		healthBarData += heartColor + "";
		for (int i = 0; i < activeHearts; i++) {
			healthBarData += "" + heartSymbol;
		}
		healthBarData += ChatColor.GRAY;
		for (int i = 0; i < inActiveHearts; i++) {
			healthBarData += "" + heartSymbol;
		}

		return healthBarData;
	}
}
