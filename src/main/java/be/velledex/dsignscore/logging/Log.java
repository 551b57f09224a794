package be.velledex.dsignscore.logging;

import be.velledex.dsignscore.utils.text.ColorCodes;

import java.util.logging.Level;

import org.bukkit.Bukkit;

/**
 * Console logging through the server's logger.
 */
public class Log {

	public static void info(String message) {
		Bukkit.getLogger().info(message);
	}

	/**
	 * Logs a message with its "&" colour codes translated.
	 */
	public static void message(String message) {
		// info passes the text as it is. This method translates the colour codes first.
		Bukkit.getLogger().info(ColorCodes.translate(message));
	}

	public static void error(String message) {
		Bukkit.getLogger().severe(message);
	}

	public static void error(Throwable ex) {
		// String.valueOf gives the exception's class and message as the log line. The throwable is
		// attached for its stack trace.
		Bukkit.getLogger().log(Level.SEVERE, String.valueOf(ex), ex);
	}
}
