package com.mivorio.dev393814.app373622;

import java.text.ParsePosition;
import java.util.Date;

/**
 * Dates are stored as UTC text in STORED_FORMAT, so their text order is their time order.
 */
public final class DateUtils {
	/**
	 * Fixed-width fields from year down to milliseconds, e.g. "2012-03-04 05:06:07.089", so string
	 * comparison matches time order.
	 */
	static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
	/**
	 * RSS (RFC 822) and Atom (RFC 3339) forms, tried in this order; "Z" also reads zone names.
	 */
	private static final String[] FEED_FORMATS = {
		"EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd"
	};

	public static String now() {
		return DateFormatCache.getFormat(STORED_FORMAT, false).format(new Date());
	}

	/**
	 * Converts a feed's date to the stored form; an unparseable date is returned unchanged.
	 */
	public static String convertDate(String value) {
		String text = value.trim();
		for (String pattern : FEED_FORMATS) {
			// A fresh position for each pattern, since a failed parse leaves the old index behind.
			ParsePosition position = new ParsePosition(0);
			Date date = DateFormatCache.getFormat(pattern, false).parse(text, position);
			// The whole text must be used, so longer forms come first: "yyyy-MM-dd" alone stops at
			// index 10 of "2012-03-04T05:06:07Z" and is rejected.
			if (date != null && position.getIndex() == text.length()) {
				return DateFormatCache.getFormat(STORED_FORMAT, false).format(date);
			}
		}
		// The original value, untrimmed.
		return value;
	}

	/**
	 * Reads a stored date; null when it is not in the stored form.
	 */
	public static Date parse(String stored) {
		ParsePosition position = new ParsePosition(0);
		Date date = DateFormatCache.getFormat(STORED_FORMAT, false).parse(stored, position);
		// Trailing text after a stored date makes it unreadable.
		return position.getIndex() == stored.length() ? date : null;
	}

	/**
	 * The date as text relative to now, such as "5 minutes ago".
	 */
	public static String formatRelative(Date date, Date now) {
		// Nothing finer than minutes is shown.
		return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
			android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
	}
}
