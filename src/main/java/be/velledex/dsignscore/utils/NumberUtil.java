package be.velledex.dsignscore.utils;

public class NumberUtil {

	/**
	 * True when the text is a whole number that Integer.parseInt accepts.
	 */
	public static boolean isNumber(String text) {
		// Null, empty text, decimals and values outside the int range all give false; a leading
		// sign is accepted.
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}
}
