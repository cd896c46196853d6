/*
 * Reads the header of one HDU of a FITS file into a keyword-to-value map and collects the
 * non-blank comment texts of its COMMENT cards, then closes the file, so every getter afterwards
 * works from memory only. String lookups return null for an absent keyword; the float, integer and
 * date getters parse that same stored string, with dates going through DateParser.
 */
package esac.archive.pla.parser;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;
import nom.tam.util.Cursor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FITSParser implements Parser   {

	private static Log log = LogFactory.getLog(FITSParser.class);

	//filename
	private String filename;

	// header keyword/value pairs
	private Map<String,String> keyValueMap = new HashMap<String,String>();

	private int    nHDUs;

	/**
	 * Insertion-ordered set, so comments keep header order and identical comment texts are kept
	 * once.
	 */
	private Set<String> comments = new LinkedHashSet<String>();


	public FITSParser(String filename, int hduNumber) throws Exception{
		log.info("Into FITSParser("+filename+","+hduNumber+")");
		this.filename = filename;
		Fits fits = null;
		try {
			fits = new Fits(filename);

			log.info("Fits initialised... [" + fits + "]");

			BasicHDU  hdu  = null;
			// Zero reads the first HDU directly; any other number is fetched by index through
			// getHDU.
			if (hduNumber == 0) {
				log.info("About to read hdu...");
				hdu = fits.readHDU();
			} else {
				log.info("About to read hduSets...");
				hdu = fits.getHDU(hduNumber);
			}

			log.debug("Hdu(s) read...");
			// size() reads the rest of the file, so it counts every HDU and not only those read.
			nHDUs = fits.size();

			Header  header = hdu.getHeader();
			HeaderCard card   = null;

			log.debug("Storing keyword records...");
			for (Cursor<String, HeaderCard> cursor = header.iterator(); cursor.hasNext();) {
				card = cursor.next();
				String currentKey   = card.getKey()  ;
				String currentValue = card.getValue();

				// A keyword that appears on several cards keeps only the value of the last one,
				// since put overwrites.
				keyValueMap.put  (currentKey,currentValue);

				if (card.getKey().equals("COMMENT") &&
					card.getComment() != null       &&
					!card.getComment().trim().equals("")) {
					comments.add(card.getComment());
				}
			}
		} catch(FitsException fe) {
			throw new Exception("Error creating FITSParser - FitsException ("+filename+")", fe);
		} catch(Exception e) {
			throw new Exception("Error creating FITSParser - Exception ("+filename+")", e);
		} finally {
			// Closing in finally releases the file whether reading succeeded or failed.
			if (fits != null) {
				fits.close();
			}
		}



	}

	// output methods
	/**
	 * @param key String
	 * @return String
	 */
	@Override
	public final  String    getKey      ( String key ) {
		String result = null;

		if ( keyValueMap.containsKey  (key) ) result = keyValueMap.get(key);

		return result;
	}

	/**
	 * @param key String
	 * @return Date
	 * @throws Exception
	 */
	@Override
	public final  Date getDateKey   ( String key ) throws Exception {

		// An absent keyword passes null, which DateParser returns as null; a present but
		// unparsable value throws.
		String dateString = getKey(key);
		return DateParser.parseDate(dateString);
	}

	/**
	 * @param key String
	 * @return Float
	 */
	@Override
	public final  Float getFloatKey   ( String key ) {
		log.debug("Parsing float ["+getKey(key)+"]");
		if (getKey(key)==null) return null;

		// A value that is not a number makes parseFloat throw NumberFormatException.
		return Float.parseFloat(getKey(key));
	}

	/**
	 * @param key String
	 * @return Integer
	 */
	@Override
	public final  Integer getIntegerKey   ( String key ) {
		log.debug("Parsing Integer ["+getKey(key)+"]");
		if (getKey(key)==null) return null;

		// Values such as 1.0 or 2.5E3 are not integers and make parseInt throw
		// NumberFormatException.
		return Integer.parseInt(getKey(key));
	}

	/**
	 * @param key String
	 * @return String
	 */
	@Override
	public final  String getStringKey   ( String key ) {
		return getKey(key);
	}

	/**
	 * @return String
	 */
	@Override
	public final  String    getFilename  () { return filename; }

	/**
	 *
	 * @return Set
	 */
	@Override
	public final  Set<String> keys  () { return (keyValueMap.keySet()); }

	/**
	 * @return int
	 */
	public final  int  getNHDUs  (){ return nHDUs; }

	/**
	 * @return Set
	 */
	@Override
	public final  Set<String> getComments(){ return comments; }

}
