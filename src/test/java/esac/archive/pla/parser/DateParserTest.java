/*
 * Checks that DateParser reads its formats as GMT instants and refuses text that none of them
 * fits, and that DateCommonsParser reads its formats in the default time zone.
 */
package esac.archive.pla.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateParserTest {

	@Test
	public void parsesArchiveFormatsInGmt() throws Exception {
		// 1250166600250 is 2009-08-13T12:30:00.250 UTC. The TAI-prefixed form must give the same
		// instant, and the date-only form midnight UTC, whatever the machine's zone.
		assertEquals(new Date(1250166600250L), DateParser.parseDate("2009-08-13T12:30:00.250Z"));
		assertEquals(new Date(1250166600250L), DateParser.parseDate("TAI-2009-08-13T12:30:00.250"));
		assertEquals(new Date(1250121600000L), DateParser.parseDate("2009/08/13"));
		assertNull(DateParser.parseDate(null));
	}

	@Test
	public void rejectsTextNoFormatTakes() {
		// out-of-range fields do not roll over
		for (String text : new String[] { "2009/13/01", "yesterday" }) {
			try {
				DateParser.parseDate(text);
				fail("parsed " + text);
			} catch (Exception expected) {
				// no format fits
			}
		}
	}

	@Test
	public void commonsParserTakesItsFormats() throws Exception {
		assertEquals(local(2009, 8, 13, 12, 30, 0), DateCommonsParser.parseDate("2009-08-13T12:30:00"));
		assertEquals(local(2009, 8, 13, 12, 30, 0), DateCommonsParser.parseDate("2009-08-13 12:30:00"));
		assertEquals(local(2009, 8, 13, 0, 0, 0), DateCommonsParser.parseDate("2009/08/13"));
		assertNull(DateCommonsParser.parseDate(null));
		try {
			DateCommonsParser.parseDate("yesterday");
			fail("parsed yesterday");
		} catch (Exception expected) {
			// no format fits
		}
	}

	private static Date local(int year, int month, int day, int hour, int minute, int second) {
		// clear() zeroes every field, milliseconds included, and month - 1 converts to Calendar's
		// zero-based months, so local(2009, 8, 13, ...) is 13 August.
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.clear();
		calendar.set(year, month - 1, day, hour, minute, second);
		return calendar.getTime();
	}
}
