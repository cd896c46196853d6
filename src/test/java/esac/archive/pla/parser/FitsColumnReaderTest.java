/*
 * Checks FitsColumnReader against one file of three HDUs: a 1-D spectrum in the primary, a binary
 * table named SOURCES and an ASCII table named COUNTS. Table columns come back as lists, with
 * blanks and NaN as null. A spectrum is presented as two derived columns, FLUX-1D from the scaled
 * pixels and WAVE-1D from the axis keywords. Lookups by extension name or number, and key values,
 * are checked last.
 */
package esac.archive.pla.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nom.tam.fits.AsciiTableHDU;
import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTable;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.Header;

public class FitsColumnReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file;
	private FitsColumnReader reader;

	/** A 1-D spectrum, a binary table and an ASCII table */
	@Before
	public void writeFile() throws Exception {
		Fits fits = new Fits();
		BasicHDU<?> spectrum = FitsFactory.hduFactory(new float[] { 1f, 2f, 3f });
		Header header = spectrum.getHeader();
		// Raw pixels 1, 2 and 3 with BSCALE 2 and BZERO 10 must read as 10 + 2 * v, that is 12, 14
		// and 16.
		header.addValue("BSCALE", 2.0, null);
		header.addValue("BZERO", 10.0, null);
		// For pixel i, 5000 + (i - 1) * 2.5 gives 5000, 5002.5 and 5005.
		header.addValue("CRPIX1", 1.0, null);
		header.addValue("CRVAL1", 5000.0, null);
		header.addValue("CDELT1", 2.5, null);
		header.addValue("CTYPE1", "WAVE", null);
		header.addValue("CUNIT1", "Angstrom", null);
		header.addValue("BUNIT", "erg/s", null);
		fits.addHDU(spectrum);

		BinaryTable table = new BinaryTable();
		// The blank second name and the NaN second flux are both expected back as null.
		table.addColumn(new String[] { "a", "  ", "c" });
		table.addColumn(new double[] { 1.5, Double.NaN, 3.0 });
		BinaryTableHDU binary = new BinaryTableHDU(BinaryTableHDU.manufactureHeader(table), table);
		binary.setColumnName(0, "NAME", null);
		binary.setColumnName(1, "FLUX", null);
		// Only FLUX gets a TUNIT, so NAME's unit must come back as an empty string.
		binary.getHeader().addValue("TUNIT2", "Jy", null);
		binary.getHeader().addValue("EXTNAME", "SOURCES", null);
		fits.addHDU(binary);

		// The cast requires makeHDU to build an ASCII table for these columns.
		AsciiTableHDU ascii = (AsciiTableHDU) Fits.makeHDU(
				new Object[] { new double[] { 0.5, 0.25 }, new int[] { 7, 8 }, new String[] { "xy", "z" } });
		ascii.setColumnName(0, "RATIO", null);
		ascii.setColumnName(1, "COUNT", null);
		ascii.setColumnName(2, "LABEL", null);
		ascii.getHeader().addValue("EXTNAME", "COUNTS", null);
		fits.addHDU(ascii);

		file = folder.newFile("table.fits");
		fits.write(file);
		reader = new FitsColumnReader(file);
	}

	@Test
	public void binaryTable() throws Exception {
		// the data was read at construction, and the file closed
		assertFalse(HeaderFits.isOpen(file));
		assertEquals("BINTABLE", reader.getExtensionType(1));
		assertEquals(Arrays.<Object>asList("a", null, "c"), reader.getColumnValues(1, "NAME"));
		assertEquals(Arrays.<Object>asList(1.5, null, 3.0), reader.getColumnValues(1, "FLUX"));
		// An unknown column gives an empty list, not an exception.
		assertTrue(reader.getColumnValues(1, "NOPE").isEmpty());

		Map<String, String> units = reader.getColumnsNameAndUnits(1);
		assertEquals(Arrays.asList("NAME", "FLUX"), new ArrayList<String>(units.keySet()));
		assertEquals("Jy", units.get("FLUX"));
		assertEquals("", units.get("NAME"));
		// get(2) yields FLUX, the table's second column, so these views are looked up by 1-based
		// column number; the third element is the column's format, here 1D.
		assertArrayEquals(new String[] { "FLUX", "Jy" }, reader.getOrderedColumnsNameAndUnits(1).get(2));
		assertArrayEquals(new String[] { "FLUX", "Jy", "1D" }, reader.getOrderedColumnsNameUnitsType(1).get(2));

		Map<String, List<Object>> data = reader.getTableData(1);
		assertEquals(Arrays.<Object>asList(1.5, null, 3.0), data.get("FLUX"));
	}

	@Test
	public void asciiTable() throws Exception {
		assertEquals("ASCII", reader.getExtensionType(2));
		assertEquals(Arrays.<Object>asList(0.5, 0.25), reader.getColumnValues(2, "RATIO"));
		// The int COUNT column is read back as doubles, 7.0 and 8.0.
		assertEquals(Arrays.<Object>asList(7.0, 8.0), reader.getColumnValues(2, "COUNT"));
		assertEquals(Arrays.<Object>asList("xy", "z"), reader.getColumnValues(2, "LABEL"));
	}

	@Test
	public void spectrum() throws Exception {
		assertEquals("IMAGE", reader.getExtensionType(0));
		Map<String, String> columns = reader.getColumnsNameAndUnits(0);
		// The image has no table columns; its two derived columns are WAVE-1D, with its unit from
		// CUNIT1, and FLUX-1D, with its unit from BUNIT.
		assertEquals(Arrays.asList("WAVE-1D", "FLUX-1D"), new ArrayList<String>(columns.keySet()));
		assertEquals("Angstrom", columns.get("WAVE-1D"));
		assertEquals("erg/s", columns.get("FLUX-1D"));

		assertEquals(Arrays.<Object>asList(12.0, 14.0, 16.0), reader.getColumnValues(0, "FLUX-1D"));
		// CRPIX1 names the first pixel, whose wavelength is CRVAL1
		assertEquals(Arrays.<Object>asList(5000.0, 5002.5, 5005.0), reader.getColumnValues(0, "WAVE-1D"));
	}

	@Test
	public void spectrumInAnImageExtension() throws Exception {
		Fits fits = new Fits();
		// An empty primary pushes the spectrum into HDU 1. With no BSCALE or BZERO the fluxes are
		// the raw 1 and 2, and 100 + 0.5 gives the second wavelength.
		fits.addHDU(FitsFactory.hduFactory(new float[0]));
		BasicHDU<?> spectrum = FitsFactory.hduFactory(new float[] { 1f, 2f });
		spectrum.getHeader().addValue("CRPIX1", 1.0, null);
		spectrum.getHeader().addValue("CRVAL1", 100.0, null);
		spectrum.getHeader().addValue("CDELT1", 0.5, null);
		fits.addHDU(spectrum);
		File extension = folder.newFile("extension.fits");
		fits.write(extension);

		FitsColumnReader spectrumReader = new FitsColumnReader(extension);
		assertEquals(Arrays.<Object>asList(1.0, 2.0), spectrumReader.getColumnValues(1, "FLUX-1D"));
		assertEquals(Arrays.<Object>asList(100.0, 100.5), spectrumReader.getColumnValues(1, "WAVE-1D"));
	}

	@Test
	public void extensionLookups() {
		// The count includes the primary HDU.
		assertEquals(3, reader.getNumberOfExtensions());
		assertEquals("SOURCES", reader.getExtensionName(1));
		// Name lookup ignores case, so counts finds COUNTS at index 2.
		assertEquals(2, reader.getExtensionNumber("counts"));
		assertEquals("COUNTS", reader.getKeyValue("EXTNAME", 2));
		// A key lookup past the last HDU gives null, while getExtensionName(3) and an unknown name
		// throw IllegalArgumentException.
		assertEquals(null, reader.getKeyValue("EXTNAME", 3));
		try {
			reader.getExtensionNumber("NOPE");
			fail("found an extension that is not there");
		} catch (IllegalArgumentException expected) {
			// no such name
		}
		try {
			reader.getExtensionName(3);
			fail("named an extension that is not there");
		} catch (IllegalArgumentException expected) {
			// past the last HDU
		}
	}
}
