package be.velledex.dsignscore.utils;

import be.velledex.dsignscore.utils.text.ColorCodes;

import org.bukkit.command.CommandSender;

/**
 * Chat helpers.
 */
public class MessageUtils {

	/**
	 * Sends a message with its "&" colour codes translated.
	 */
	public static void sendMessage(String message, CommandSender sender) {
		// Translation happens here, so callers pass the raw "&" text and must not translate it
		// first.
		sender.sendMessage(ColorCodes.translate(message));
	}
}
