package be.velledex.dsignscore.utils.text;

import org.bukkit.ChatColor;

/**
 * Colour code translation.
 */
public class ColorCodes {

	/**
	 * Turns "&" followed by a colour or format code into the server's colour code.
	 */
	public static String translate(String text) {
		// Only "&" followed by a valid code changes; any other "&" stays as it is.
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
