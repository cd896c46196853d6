/*
 * Checks the CDF parser against a file built by CdfWriter: global attributes become keys, the
 * Epoch variable gives the start and end dates, and a missing file is refused with its name in the
 * message.
 */
package esac.archive.pla.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CDFParserTest {

	/** CDF_EPOCH of 1970-01-01T00:00:00.000 */
	private static final double EPOCH_1970 = 62167219200000.0;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsAttributesAndEpochSpan() throws Exception {
		File file = folder.newFile("data.cdf");
		// Each epoch is EPOCH_1970 plus Unix milliseconds, so the first and last map back to
		// 1250164800000 and 1250168400500; the middle one must not affect the span.
		new CdfWriter()
				.attribute("Project", "Planck ", "archive")
				.attribute("Source_name", "SREM")
				.epochs(EPOCH_1970 + 1250164800000.0, EPOCH_1970 + 1250164860000.0, EPOCH_1970 + 1250168400500.0)
				.write(file);

		CDFParser parser = new CDFParser(file.getPath());
		// DATE_START and DATE_END are readable through getDateKey, but keys() lists only the two
		// attributes.
		assertEquals(new HashSet<String>(Arrays.asList("Project", "Source_name")), parser.keys());
		assertEquals("Planck archive", parser.getKey("Project"));
		assertEquals("SREM", parser.getStringKey("Source_name"));
		assertEquals(new Date(1250164800000L), parser.getDateKey("DATE_START"));
		assertEquals(new Date(1250168400500L), parser.getDateKey("DATE_END"));
		assertEquals(parser.getDateKey("DATE_START"), parser.getBeginTime());
		assertEquals(parser.getDateKey("DATE_END"), parser.getEndTime());
		// An attribute that is not a date gives null rather than an exception.
		assertNull(parser.getDateKey("Project"));
		assertNull(parser.getKey("Unknown"));
		parser.close();
	}

	@Test
	public void missingFileIsRefused() {
		try {
			new CDFParser(new File(folder.getRoot(), "missing.cdf").getPath());
			fail("no file, yet a parser");
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("missing.cdf"));
		}
	}
}
