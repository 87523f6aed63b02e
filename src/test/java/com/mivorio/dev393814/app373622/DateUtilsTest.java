/*
 * Checks that DateUtils turns RFC 822 and ISO 8601 feed dates into UTC text of the form yyyy-MM-dd
 * HH:mm:ss.SSS, passes unreadable text through unchanged, and parses only that stored form. Also
 * checks that DateFormatCache gives an English month name when the flag is false and the default
 * locale's name when it is true.
 */
package com.mivorio.dev393814.app373622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class DateUtilsTest {
	@Test
	public void feedDatesAreStoredAsSortableUtcText() {
		// EST is UTC-5, so 05:00 EST is 10:00 UTC; the leading space is tolerated.
		assertEquals("2024-01-02 10:00:00.000", DateUtils.convertDate(" Tue, 02 Jan 2024 05:00:00 EST"));
		assertEquals("2024-01-02 10:00:00.000", DateUtils.convertDate("2 Jan 2024 11:00:00 +0100"));
		assertEquals("2024-01-02 09:30:00.000", DateUtils.convertDate("Tue, 02 Jan 2024 10:30 +0100"));
		assertEquals("2024-01-02 10:00:00.250", DateUtils.convertDate("2024-01-02T10:00:00.250Z"));
		// The offset is subtracted, so 10:00+02:00 is 08:00 UTC even without seconds.
		assertEquals("2024-01-02 08:00:00.000", DateUtils.convertDate("2024-01-02T10:00+02:00"));
		assertEquals("2024-01-02 00:00:00.000", DateUtils.convertDate("2024-01-02"));
		// Not a date, or one with trailing text: passed through, and not read back as a stored date.
		assertEquals("yesterday", DateUtils.convertDate("yesterday"));
		assertEquals("2024-01-02 extra", DateUtils.convertDate("2024-01-02 extra"));
		assertNull(DateUtils.parse("2024-01-02 extra"));
		// 1704189600000 ms is 2024-01-02 10:00 UTC, so stored text reads back as UTC.
		assertEquals(1704189600000L, DateUtils.parse("2024-01-02 10:00:00.000").getTime());
		assertNotNull(DateUtils.parse(DateUtils.now()));
	}

	@Test
	public void cachedFormatsKeepTheirLocale() {
		Locale saved = Locale.getDefault();
		// French is the default here so the two flags give different month names; the finally
		// block restores the previous default.
		Locale.setDefault(Locale.FRANCE);
		try {
			Date january = new Date(1704189600000L);
			assertEquals("January", DateFormatCache.getFormat("MMMM", false).format(january));
			assertEquals("janvier", DateFormatCache.getFormat("MMMM", true).format(january));
		} finally {
			Locale.setDefault(saved);
		}
	}
}
