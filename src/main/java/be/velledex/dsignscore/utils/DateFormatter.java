package be.velledex.dsignscore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	/**
	 * Milliseconds since the epoch as text in a SimpleDateFormat pattern.
	 */
	public static String format(long millis, String pattern) {
		// Builds a new SimpleDateFormat on each call, in the default time zone. An invalid pattern
		// throws IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
