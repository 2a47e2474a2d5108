/*
 * Gives the current time in milliseconds and formats a millisecond time as text, with a new
 * SimpleDateFormat built from the pattern on each call.
 */
package cooking.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date come millisecondi e come testo.
 */
public class DateFormatConverter {

	public static long oggi() {
		return System.currentTimeMillis();
	}

	public static String long2dateString(long data, String formato) {
		return new SimpleDateFormat(formato).format(new Date(data));
	}
}
