package com.mivorio.dev393814.app373622;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
	/**
	 * Per-thread cache, because SimpleDateFormat cannot be shared between threads.
	 */
	private static final ThreadLocal formatCache = new SoftHashMapThreadLocal();

	public static SimpleDateFormat getFormat(String pattern, boolean useDefaultLocale) {
		// The map can be cleared under memory pressure; it is rebuilt empty when that happens.
		Object cache = ((SoftReference) formatCache.get()).get();
		if (cache == null) {
			cache = new HashMap();
			formatCache.set(new SoftReference(cache));
		}
		// Keyed by pattern and locale flag, so each flag gets a formatter in its own locale.
		Object format = ((Map) cache).get(pattern + useDefaultLocale);
		if (format == null) {

			if (useDefaultLocale) { // uses system default locale
				format = new SimpleDateFormat(pattern, Locale.getDefault());
			} else { // uses US locale
				format = new SimpleDateFormat(pattern, Locale.US);
			}

			// Every cached format works in UTC.
			((SimpleDateFormat) format).setTimeZone(TimeZone.getTimeZone("UTC"));

			((Map) cache).put(pattern + useDefaultLocale, format);
		}
		return (SimpleDateFormat) format;
	}
}
