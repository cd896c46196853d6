package esac.archive.pla.parser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nom.tam.fits.AsciiTableHDU;
import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;
import nom.tam.fits.ImageHDU;
import nom.tam.fits.TableHDU;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads every HDU of a FITS file once at construction and serves header keys and column values by
 * HDU index, where 0 is the primary HDU.
 */
public class FitsColumnReader {

	private static Log log = LogFactory.getLog(FitsColumnReader.class);
	private BasicHDU[] hdus;

	/**
	 * Constructor
	 * 
	 * @param f
	 * @throws nom.tam.fits.FitsException
	 * @throws java.net.MalformedURLException
	 */
	public FitsColumnReader(File f) throws FitsException, MalformedURLException {
		log.debug("new Fits, file.path=[" + f.getAbsolutePath() + "]");
		Fits fitsFile = new Fits(f);

		List<BasicHDU> extensions = new ArrayList<BasicHDU>();
		BasicHDU hdu = null;
		int count = 0;
		// getHDU returns null past the last HDU, so the loop stops at the first null. Any read
		// error is rethrown as IllegalStateException. Each HDU's data is read here, as the file is
		// closed once all are read.
		try {
			do {
				try {
					hdu = fitsFile.getHDU(count++);
					if (hdu != null) {
						hdu.getData().getData();
						extensions.add(hdu);
					}
				} catch (Exception e) {
					throw new IllegalStateException(
							"[FitsColumnReader] Exception reading fits file ", e);
				}
			} while (hdu != null);
		} finally {
			try {
				fitsFile.close();
			} catch (IOException e) {
				log.error("[FitsColumnReader] Exception closing fits file", e);
			}
		}

		hdus = extensions.toArray(new BasicHDU[0]);
	}

	/**
	 * Gets a hdu given its extension number. Starts at 0.
	 */
	public BasicHDU getExtension(int extensionNumber) {
		return hdus[extensionNumber];
	}

	/**
	 * Returns "ASCII" for XTENSION = TABLE. Any unrecognised XTENSION gives "" rather than null,
	 * so callers can call equalsIgnoreCase safely.
	 */
	public String getExtensionType(int extensionNumber) {
		BasicHDU hdu = hdus[extensionNumber];
		String type = "";

		String extensionType = getHeaderKeyValue(hdu.getHeader(), "XTENSION");
		/*
		 * The first HDU may have the key XTENSION missing; it is then
		 * treated as an image.
		 */
		if (extensionType == null) {
			return "IMAGE";
		}

		if (extensionType.equals("TABLE"))
			type = "ASCII";
		if (extensionType.equals("BINTABLE"))
			type = "BINTABLE";
		if (extensionType.equals("IMAGE"))
			type = "IMAGE";
		return type;
	}

	public Boolean isExtensionImage(int extensionNumber) {
		return "IMAGE".equals(getExtensionType(extensionNumber));			
	}
	
	/**
	 * Gets the list of values of a column in a extension (either a binary or
	 * ascii data table)
	 * 
	 * @param extensionNumber
	 * @param columnName
	 * @return
	 * @throws nom.tam.fits.FitsException
	 */
	@SuppressWarnings("unchecked")
	public List<Object> getColumnValues(int extensionNumber, String columnName)
			throws FitsException {
		if (this.hdus != null) {
			List<Object> values = new ArrayList<Object>();

			BasicHDU athBasic = hdus[extensionNumber];
			String ext = getExtensionType(extensionNumber);

			// An unknown column name or an unsupported extension type leaves the list empty. Null
			// is returned only when hdus is null.
			if (ext.equalsIgnoreCase("BINTABLE") && columnName != null) {
				BinaryTableHDU ath = (BinaryTableHDU) athBasic;
				int column = ath.findColumn(columnName);
				if (column >= 0) {
					int nRows = ath.getNRows();
					values = getColumnDataWithTry(ath, nRows, column);
				}
			} else if (ext.equalsIgnoreCase("ASCII") && columnName != null) {
				AsciiTableHDU asc = (AsciiTableHDU) athBasic;
				int column = asc.findColumn(columnName);
				Object[] cols = (Object[]) hdus[extensionNumber].getKernel();
				if (column >= 0) {
					// get table column
					if (cols[column].toString().startsWith("[F")) { // Single
						float[] columnValues = (float[]) cols[column];
						for (int i = 0; i < columnValues.length; i++) {
							values.add(new Double(columnValues[i]));
						}
					} else if (cols[column].toString().startsWith("[D")) { // Double
						double[] columnValues = (double[]) cols[column];
						for (int i = 0; i < columnValues.length; i++) {
							values.add(new Double(columnValues[i]));
						}
					} else if (cols[column].toString().startsWith("[I")) { // Integer
						int[] columnValues = (int[]) cols[column];
						for (int i = 0; i < columnValues.length; i++) {
							values.add(new Double(columnValues[i]));
						}
					} else if (cols[column].toString().startsWith("[S")) { // Short Int
						short[] columnValues = (short[]) cols[column];
						for (int i = 0; i < columnValues.length; i++) {
							values.add(new Double(columnValues[i]));
						}
					} else if (cols[column].toString().startsWith("[L")) { // Text
						Object[] columnValues = (Object[]) cols[column];
						for (int i = 0; i < columnValues.length; i++) {
							values.add(getValueElement(columnValues[i]));
						}
					} else {
						throw new FitsException("FITS column values "
								+ cols[column].toString() + " not supported");
					}
				}
			}

			else if (ext.equalsIgnoreCase("IMAGE") && columnName != null) {
				// we have 2 cases one the spectrum wave length and another the
				// flux
				if (columnName.equalsIgnoreCase("FLUX-1D")) {
					Header head = hdus[extensionNumber].getHeader();
					float bScale = 1;
					float bZero = 0;
					bScale = head.getFloatValue("BSCALE");
					bZero = head.getFloatValue("BZERO");
					// A BSCALE of 0 would map every pixel to BZERO, so it is treated as 1.
					// Example: raw 100, BSCALE 2, BZERO 10 gives 210.
					if (bScale == 0) {
						bScale = 1;
					}
					ImageHDU image = (ImageHDU) hdus[extensionNumber];
					log.info("I2");
					/*
					 * See what type of data
					 */
					if (image.getKernel().toString().startsWith("[D")) { // Double
						double[] matrix = (double[]) image.getKernel();
						for (int i = 0; i < matrix.length; i++) {
							values.add(matrix[i] * bScale + bZero);
							log.info("I3");
						}
					} else if (image.getKernel().toString().startsWith("[F")) { // Single
						float[] matrix = (float[]) image.getKernel();
						for (int i = 0; i < matrix.length; i++) {
							values.add(new Double(matrix[i]) * bScale + bZero);
							log.info("I4");
						}
					} else if (image.getKernel().toString().startsWith("[I")) { // Integer
						int[] matrix = (int[]) image.getKernel();
						for (int i = 0; i < matrix.length; i++) {
							values.add(new Double(matrix[i]) * bScale + bZero);
							log.info("I5");
						}
					} else if (image.getKernel().toString().startsWith("[S")) { // Short
																				// Int
						short[] matrix = (short[]) image.getKernel();
						for (int i = 0; i < matrix.length; i++) {
							values.add(new Double(matrix[i]) * bScale + bZero);
							log.info("I6");
						}
					} else if (image.getKernel().toString().startsWith("[L")) { // Logical
						float[] matrix = (float[]) image.getKernel();
						for (int i = 0; i < matrix.length; i++) {
							values.add(new Double(matrix[i]) * bScale + bZero);
							log.info("I7");
						}
					}

				} else {
					// Is the Wave Length

					Header head = hdus[extensionNumber].getHeader();
					// Initialize the reference value in X
					float refPix = head.getFloatValue("CRPIX1");
					float refVal = head.getFloatValue("CRVAL1");
					float delta = head.getFloatValue("CDELT1");
					// NAXIS1 must be at least 1, or the write to index 0 below throws.
					int nPoints = head.getIntValue("NAXIS1");
					double[] columnValue = new double[nPoints];
					/*
					 * The reference value is given. Fill the image array with
					 * sequence.
					 */

					// Calculate the starting value; FITS counts pixels from 1
					double startValue = refVal + (1 - refPix) * delta;
					columnValue[0] = startValue;
					for (int i = 1; i < nPoints; i++) {
						columnValue[i] = columnValue[i - 1] + delta;
					}
					// When a reference value is 0 the WCS is not correct and
					// the index is used instead
					for (int i = 1; i < nPoints; i++) {
						if (columnValue[i] == 0) {
							columnValue[i] = i + 1;
						}
					}
					for (int i = 0; i < columnValue.length; i++) {
						values.add(new Double(columnValue[i]));
					}
				}
			} else {
				log.debug("Format could not be identified for FITS extension");
			}
			return values;
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	protected List<Object> getColumnDataWithTry(TableHDU asc, int nRows,
			int column) throws FitsException {
		// A second OutOfMemoryError is thrown on to the caller.
		List<Object> values = new ArrayList<Object>();
		try {
			values = getColumnData(asc, nRows, column);
		} catch (OutOfMemoryError e) {
			System.gc();
			try {
				values = getColumnData(asc, nRows, column);
			} catch (OutOfMemoryError ex) {
				System.out.println("Out of Memory Error");
				throw ex;
			}
		}
		return values;
	}

	@SuppressWarnings("unchecked")
	/**
	 * 
	 * @param ath
	 * @param nRows
	 * @param column
	 * @return
	 * @throws java.lang.OutOfMemoryError
	 * @throws nom.tam.fits.FitsException
	 */
	protected List<Object> getColumnData(TableHDU ath, int nRows, int column)
			throws OutOfMemoryError, FitsException {
		List<Object> values = new ArrayList<Object>();

		for (int i = 0; i < nRows; i++) {
			Object val = ath.getElement(i, column);
			values.add(getValueElement(val));
		}
		return values;
	}

	/**
	 * Binary table cells come as arrays, and only the first element is kept. Example: {NaN}
	 * becomes null, {"  "} becomes null, {3.5f} stays 3.5f. A zero-length array throws here.
	 */
	protected Object getValueElement(Object val) {
		Object finalValue = null;

		if (val != null && val.getClass().isArray()) {
			Object value = Array.get(val, 0);

			finalValue = (value instanceof Number
					&& value.toString().equalsIgnoreCase("NaN") ? null : value);
		} else {
			finalValue = val;
		}

		finalValue = (finalValue instanceof String ? finalValue.toString()
				.trim() : finalValue);

		// Any value whose text is blank becomes null. Other values pass through unchanged.
		return (finalValue == null || finalValue.toString().trim().length() != 0 ? finalValue
				: null);
	}

	public String getKeyValue(String key, int extensionNumber) {
		// Only the upper bound is checked, so a negative index still throws.
		if (this.hdus != null && extensionNumber <= this.hdus.length - 1) {

			return getHeaderKeyValue(hdus[extensionNumber].getHeader(), key);
		}

		return null;
	}

	/**
	 * Gets the column names and units for every column in the extension data
	 * table
	 * 
	 * @param extensionNumber
	 * @return
	 * @throws Exception
	 */
	public Map<String, String> getColumnsNameAndUnits(int extensionNumber)
			throws Exception {
		LinkedHashMap<String, String> columns = new LinkedHashMap<String, String>();
		Header head = hdus[extensionNumber].getHeader();
		String ext = getExtensionType(extensionNumber);

		if (ext.equalsIgnoreCase("IMAGE")) {
			// We are in the primary header
			String waveUnits = "";
			String fluxUnits = "";

			// Check the value for Wave Units in the header
			String ctype1 = getHeaderKeyValue(head, "CTYPE1");
			String cunit1 = getHeaderKeyValue(head, "CUNIT1");
			String bunit1 = getHeaderKeyValue(head, "BUNIT");

			// CUNIT1 is assigned after CTYPE1, so it wins when both are present.
			if (ctype1 != null)
				waveUnits = ctype1;
			if (cunit1 != null)
				waveUnits = cunit1;
			// Set the value for the Flux units
			if (bunit1 != null)
				fluxUnits = bunit1;

			// Only 1-D images get the two pseudo-columns. Their names match the branches in
			// getColumnValues, where FLUX-1D selects pixels and any other name selects
			// wavelengths. Other images give an empty map.
			if (head.getIntValue("NAXIS") == 1) {
				columns.put("WAVE-1D", waveUnits);
				columns.put("FLUX-1D", fluxUnits);
			}
		} else {
			int tFields;
			Header hdr = hdus[extensionNumber].getHeader();

			if ((tFields = hdr.getIntValue("TFIELDS")) < 0) {
				log.debug("Header keyword TFIELDS is missing.");
			}
			// We are in a binary or ASCII table
			for (int tf = 0; tf < tFields + 1; tf++) {
				String[] column = new String[2];
				column[0] = getName(tf, hdr);// name
				column[1] = getUnit(tf, hdr);// unit
				if (column[0] != null) // Avoid possible null names
				{
					if (column[1] == null)
						column[1] = "";
					columns.put(column[0], column[1]);
				}

			}
		}

		return columns;
	}

	/**
	 * Gets the column names and units for every column in the extension data
	 * table
	 * 
	 * @param extensionNumber
	 * @return
	 * @throws Exception
	 */
	public Map<Integer, String[]> getOrderedColumnsNameAndUnits(
			int extensionNumber) throws Exception {
		LinkedHashMap<Integer, String[]> columns = new LinkedHashMap<Integer, String[]>();
		String ext = getExtensionType(extensionNumber);

		if (!ext.equalsIgnoreCase("IMAGE")) {
			int tFields;
			Header hdr = hdus[extensionNumber].getHeader();

			if ((tFields = hdr.getIntValue("TFIELDS")) < 0) {
				log.debug("Header keyword TFIELDS is missing.");
			}
			// We are in a binary or ASCII table
			for (int tf = 0; tf < tFields + 1; tf++) {
				String[] column = new String[2];
				column[0] = getName(tf, hdr);// name
				column[1] = getUnit(tf, hdr);// unit
				if (column[0] != null) // Avoid possible null names
				{
					if (column[1] == null)
						column[1] = "";
					columns.put(tf, new String[]{column[0], column[1]});
				}

			}
		}

		return columns;
	}

	/**
	 * Gets the column names, units and types for every column in the
	 * extension data table
	 * 
	 * @param extensionNumber
	 * @return
	 * @throws Exception
	 */
	public Map<Integer, String[]> getOrderedColumnsNameUnitsType(
			int extensionNumber) throws Exception {
		LinkedHashMap<Integer, String[]> columns = new LinkedHashMap<Integer, String[]>();
		String ext = getExtensionType(extensionNumber);

		if (!"IMAGE".equalsIgnoreCase(ext)) {
			int tFields;
			Header hdr = hdus[extensionNumber].getHeader();

			if ((tFields = hdr.getIntValue("TFIELDS")) < 0) {
				log.debug("Header keyword TFIELDS is missing.");
			}
			// We are in a binary or ASCII table
			for (int tf = 0; tf < tFields + 1; tf++) {
				String[] column = new String[3];
				column[0] = getName(tf, hdr);// name
				column[1] = getUnit(tf, hdr);// unit
				column[2] = getType(tf, hdr);// type
				if (column[0] != null) // Avoid possible null names
				{
					if (column[1] == null)
						column[1] = "";
					if (column[2] == null)
						column[2] = "";
					columns.put(tf, new String[] {column[0], column[1], column[2]});
				}

			}
		}

		return columns;
	}

	/**
	 * Gets the number of extensions
	 * 
	 * @return
	 */
	public int getNumberOfExtensions() {
		return this.hdus.length;
	}

	/**
	 * Gets the extension name in position extensionNumber
	 * 
	 * @param extensionNumber
	 * @return
	 */
	public String getExtensionName(int extensionNumber) {
		if (extensionNumber > this.hdus.length - 1) {
			throw new IllegalArgumentException(
					"Invalid extension number.The fits file only contains "
							+ this.hdus.length + " extensions");
		}
		return hdus[extensionNumber].getHeader().getStringValue("EXTNAME");
	}

	public int getExtensionNumber(String extensionName) {
		// Matching ignores case and returns the first HDU found. If none matches, an exception is
		// thrown instead of returning -1.
		for (int i = 0; i < this.hdus.length; i++) {
			if (hdus[i] != null && hdus[i].getHeader() != null
					&& hdus[i].getHeader().getStringValue("EXTNAME") != null
					&& hdus[i].getHeader().getStringValue("EXTNAME")
							.equalsIgnoreCase(extensionName)) {
				return i;
			}
		}
		throw new IllegalArgumentException("There is no extension with name "
				+ extensionName);
	}

	protected String getName(int column, Header hd) {
		return getHeaderKeyValue(hd, "TTYPE" + column);
	}

	protected String getUnit(int column, Header hd) {
		return getHeaderKeyValue(hd, "TUNIT" + column);
	}

	protected String getType(int column, Header hd) {
		return getHeaderKeyValue(hd, "TFORM" + column);
	}

	/**
	 * Returns null when the card is absent, so a missing key can be told apart from an empty
	 * value.
	 */
	private String getHeaderKeyValue(Header hd, String key) {
		HeaderCard card = hd.findCard(key);
		return card == null ? null : card.getValue();

	}

	public Map<String, List<Object>> getTableData(int extensionNumber)
			throws Exception {
		if (extensionNumber > this.hdus.length - 1) {
			throw new IllegalArgumentException(
					"Invalid extension number.The fits file only contains "
							+ this.hdus.length + " extensions");
		}

		// HashMap loses column order. Names that differ only in case collapse into one upper-cased
		// key, and the later column wins.
		Map<String, List<Object>> tableContentsMap = new HashMap<String, List<Object>>();

		for (String columnName : this.getColumnsNameAndUnits(extensionNumber)
				.keySet()) {
			tableContentsMap.put(columnName.toUpperCase(),
					this.getColumnValues(extensionNumber, columnName));
		}

		return tableContentsMap;
	}
}
