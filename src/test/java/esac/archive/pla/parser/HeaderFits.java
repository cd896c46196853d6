package esac.archive.pla.parser;

import java.io.File;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTable;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.Header;

/**
 * Writes a two-HDU FITS file whose primary header holds keys of each kind the parsers read.
 */
final class HeaderFits {

	private HeaderFits() {
	}

	static File write(File file) throws Exception {
		Fits fits = new Fits();
		BasicHDU<?> primary = FitsFactory.hduFactory(new float[] { 1f, 2f });
		Header header = primary.getHeader();
		header.addValue("TELESCOP", "Planck", "mission");
		header.addValue("NPIX", 42, null);
		header.addValue("FREQ", 143.5, null);
		header.addValue("DATE-OBS", "2009-08-13T12:30:00", null);
		header.insertComment("first comment");
		header.insertComment("second comment");
		header.insertComment("first comment");
		fits.addHDU(primary);

		BinaryTable table = new BinaryTable();
		table.addColumn(new double[] { 1.0 });
		BinaryTableHDU extension = new BinaryTableHDU(BinaryTableHDU.manufactureHeader(table), table);
		extension.getHeader().addValue("EXTNAME", "SOURCES", null);
		fits.addHDU(extension);
		fits.write(file);
		return file;
	}
}
