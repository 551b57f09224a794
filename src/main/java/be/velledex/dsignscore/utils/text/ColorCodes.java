package be.velledex.dsignscore.utils.text;

/**
 * Colour code translation.
 */
public class ColorCodes {

	/**
	 * Turns "&" followed by a colour or format code (0-9, a-f, k-o, r) into the section-sign
	 * code. Other "&" characters are left as they are.
	 */
	public static String translate(String text) {
		if (text == null)
			return null;
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == '&' && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1) {
				chars[i] = '\u00A7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
