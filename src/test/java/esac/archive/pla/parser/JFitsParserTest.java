/*
 * Writes the two-HDU file of HeaderFits and reads it through JFitsParser by path or by File,
 * checking typed key lookups, comment collection and wrapped errors, and that no constructor call,
 * failed or not, leaves the file open.
 */
package esac.archive.pla.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JFitsParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsPrimaryHeader() throws Exception {
		File file = HeaderFits.write(folder.newFile("header.fits"));
		// HDU 0 is the primary header; the isOpen check shows that the constructor reads the
		// header and closes the file before it returns.
		JFitsParser parser = new JFitsParser(file.getPath(), 0);
		assertFalse(HeaderFits.isOpen(file));

		assertEquals("Planck", parser.getKey("TELESCOP"));
		assertEquals(Integer.valueOf(42), parser.getIntegerKey("NPIX"));
		assertEquals(Float.valueOf(143.5f), parser.getFloatKey("FREQ"));
		// The expected instant is 2009-08-13T12:30:00 UTC, so the DATE-OBS string must be read as
		// UTC.
		assertEquals(new Date(1250166600000L), parser.getDateKey("DATE-OBS"));
		// The header holds first comment twice, yet the parser gives each text once, in first-seen
		// order; unknown keys give null from the string and integer getters.
		assertEquals(Arrays.asList("first comment", "second comment"), new ArrayList<String>(parser.getComments()));
		assertNull(parser.getKey("NOPE"));
		assertNull(parser.getIntegerKey("NOPE"));
	}

	@Test
	public void readsAnExtensionHeaderOfAFile() throws Exception {
		File file = HeaderFits.write(folder.newFile("header.fits"));
		JFitsParser parser = new JFitsParser(file, 1);
		assertFalse(HeaderFits.isOpen(file));
		assertEquals("SOURCES", parser.getKey("EXTNAME"));
		// The extension is a binary table of one column, so TFIELDS is 1; getFilename gives the
		// name without its folder.
		assertEquals(Integer.valueOf(1), parser.getIntegerKey("TFIELDS"));
		assertTrue(parser.getComments().isEmpty());
		assertEquals("header.fits", parser.getFilename());
	}

	@Test
	public void missingFileOrHduIsWrapped() throws Exception {
		try {
			new JFitsParser(new File(folder.getRoot(), "missing.fits"), 0);
			fail("no file, yet a parser");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("missing.fits"));
			assertNotNull(e.getCause());
		}
		File file = HeaderFits.write(folder.newFile("header.fits"));
		try {
			// The file has only HDUs 0 and 1, so index 2 fails, and the error still carries a
			// cause.
			new JFitsParser(file.getPath(), 2);
			fail("no third HDU, yet a parser");
		} catch (Exception e) {
			assertNotNull(e.getCause());
		}
		assertFalse(HeaderFits.isOpen(file));
	}
}
