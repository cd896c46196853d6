package esac.archive.pla.parser;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTable;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.Header;

/**
 * Writes a two-HDU FITS file whose primary header holds keys of each kind the parsers read, and
 * tells whether a file is still open.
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

	/** Whether this process holds the file open, as Linux lists under /proc/self/fd */
	static boolean isOpen(File file) throws IOException {
		Path target = file.toPath().toRealPath();
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptors) {
				try {
					if (target.equals(Files.readSymbolicLink(descriptor))) {
						return true;
					}
				} catch (IOException closed) {
					// closed while listed
				}
			}
		}
		return false;
	}
}
