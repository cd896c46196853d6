/*
 * Checks FITSParser on a file from HeaderFits: a primary header with TELESCOP, NPIX, FREQ,
 * DATE-OBS and two comments, plus one extension named SOURCES. Typed getters convert values,
 * absent keys give null, and failures wrap their cause.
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

public class FITSParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsPrimaryHeader() throws Exception {
		File file = HeaderFits.write(folder.newFile("header.fits"));
		String path = file.getPath();
		FITSParser parser = new FITSParser(path, 0);
		// The file must be released by the time the constructor returns, so every later lookup
		// works on headers already read.
		assertFalse(HeaderFits.isOpen(file));

		assertEquals("Planck", parser.getKey("TELESCOP"));
		assertEquals("Planck", parser.getStringKey("TELESCOP"));
		assertEquals(Integer.valueOf(42), parser.getIntegerKey("NPIX"));
		assertEquals(Float.valueOf(143.5f), parser.getFloatKey("FREQ"));
		assertEquals(new Date(1250166600000L), parser.getDateKey("DATE-OBS"));
		assertTrue(parser.keys().contains("NPIX"));
		assertEquals(Arrays.asList("first comment", "second comment"), new ArrayList<String>(parser.getComments()));
		// getNHDUs counts the whole file, two here, whichever HDU the parser was opened on.
		assertEquals(2, parser.getNHDUs());
		assertEquals(path, parser.getFilename());
	}

	@Test
	public void missingKeysGiveNull() throws Exception {
		FITSParser parser = new FITSParser(HeaderFits.write(folder.newFile("header.fits")).getPath(), 0);
		assertNull(parser.getKey("NOPE"));
		assertNull(parser.getIntegerKey("NOPE"));
		assertNull(parser.getFloatKey("NOPE"));
		assertNull(parser.getDateKey("NOPE"));
	}

	@Test
	public void readsAnExtensionHeader() throws Exception {
		FITSParser parser = new FITSParser(HeaderFits.write(folder.newFile("header.fits")).getPath(), 1);
		assertEquals("SOURCES", parser.getKey("EXTNAME"));
		// Opening HDU 1 reads only that header, so the primary's TELESCOP is not seen.
		assertNull(parser.getKey("TELESCOP"));
		assertEquals(2, parser.getNHDUs());
	}

	@Test
	public void missingFileOrHduIsWrapped() throws Exception {
		try {
			new FITSParser(new File(folder.getRoot(), "missing.fits").getPath(), 0);
			fail("no file, yet a parser");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("missing.fits"));
			assertNotNull(e.getCause());
		}
		File file = HeaderFits.write(folder.newFile("header.fits"));
		try {
			// HDU index 2 is past the two HDUs, and the file must still be released after this
			// failure.
			new FITSParser(file.getPath(), 2);
			fail("no third HDU, yet a parser");
		} catch (Exception e) {
			assertNotNull(e.getCause());
		}
		assertFalse(HeaderFits.isOpen(file));
	}
}
