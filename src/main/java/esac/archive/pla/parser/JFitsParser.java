package esac.archive.pla.parser;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eso.fits.FitsFile;
import org.eso.fits.FitsHDUnit;
import org.eso.fits.FitsHeader;
import org.eso.fits.FitsKeyword;

/**
 * Reads a set of specified keys of a Fits file. A single HDU header is read into memory at
 * construction; all getters then work from that copy without touching the file.
 */
public class JFitsParser implements Parser {

    private static Log log = LogFactory.getLog(JFitsParser.class);

    /* Name of the parse file. */
    private String filename;
    /* Description of the file, in the case where we are reading the comments. */
    private Set<String> comments = new LinkedHashSet<String>();
    /* The map of the parse file, if the entry has a value (property=value) */
    private Map<String, String> keyValueMap = new HashMap<String, String>();

    /**
     * Constructor from file and HDU number
     *
     * @param file
     * @param hduNumber -  Number of the required hdu
     */
    public JFitsParser(File file, int hduNumber) throws Exception {
	log.debug("Into JFitsParser(" + file + ","
		+ hduNumber + ")");
	filename = file.getName();
	try {
	    final FitsFile fits = new FitsFile(file);
	    try {
		parseContents(fits, hduNumber);
	    } finally {
		fits.closeFile();
	    }
	} catch (Exception e) {
	    // Every failure is wrapped with the file path, including an HDU number out of range.
	    throw new Exception("Error creating JFitsParser(" + file + ")", e);
	}
    }

    /**
     * Constructor from filename string
     *
     * @param inputFilename
     * @param hduNumber
     * @throws java.lang.Exception
     */
    public JFitsParser(String inputFilename, int hduNumber) throws Exception {
	log.debug("Into JFitsParser(" + inputFilename + ","
		+ hduNumber + ")");
	filename = inputFilename;
	try {
	    final FitsFile fits = new FitsFile(inputFilename);
	    try {
		parseContents(fits, hduNumber);
	    } finally {
		fits.closeFile();
	    }
	} catch (Exception e) {
	    throw new Exception("Error creating JFitsParser("
		    + inputFilename + ")", e);
	}
    }

    public final void parseContents(FitsFile fitsFile, int hduNumber) throws Exception {
	log.debug("Into JFitsParser.parseContents(" + fitsFile + ","
		+ hduNumber + ")");


	int noHDU = fitsFile.getNoHDUnits();
	log.debug("FITS file has [" + noHDU + "] HDUnits");
	FitsHDUnit hdu = fitsFile.getHDUnit(hduNumber);
	FitsHeader hdr = hdu.getHeader();
	// keyValueMap holds one value per name, so repeated keywords such as HISTORY keep only the
	// last.
	ListIterator itr = hdr.getKeywords();
	while (itr.hasNext()) {
	    FitsKeyword kw = (FitsKeyword) itr.next();
	    String currentKey = kw.getName();
	    String currentValue = kw.getString();
	    keyValueMap.put(currentKey, currentValue);
	    switch (kw.getType()) {
	    // The comment set keeps first-seen order and drops repeated text.
	    case FitsKeyword.COMMENT:
		if (!(kw.getComment() == null)
			&& !kw.getComment().trim().equals("")) {
		    comments.add(kw.getComment());
		}
		break;
	    default:
		break;
	    }
	}
    }

    @Override
	public final String getKey(String key) {
    	String result = null;
    	if (keyValueMap.containsKey(key)) {
    		result = keyValueMap.get(key);
    		return result;

    	} else {
    		return null;
    	}
    }

    @Override
	public final Date getDateKey(String key) throws Exception {
    	String dateString = getKey(key);
    	return DateParser.parseDate(dateString);
    }

    @Override
	public final Float getFloatKey(String key) {
    	log.debug("Parsing float [" + getKey(key) + "]");
    	if (getKey(key) == null)
    		return null;
    	return Float.parseFloat(getKey(key));
    }

    @Override
	public final Integer getIntegerKey(String key) {
    	log.debug("Parsing Integer [" + getKey(key) + "]");
		String value = getKey(key);
		if (value == null)
			return null;
		return Integer.parseInt(value);
    }

    @Override
	public final String getStringKey(String key) {
    	return getKey(key);
    }

    @Override
	public final String getFilename() {
    	return filename;
    }

    @Override
	public final Set<String> keys() {
    	// Returns the internal key set itself, so changes to it affect this parser.
    	return keyValueMap.keySet();
    }

    @Override
	public final Set<String> getComments() {
    	// Returns the internal set itself, not a copy.
    	return comments;
    }
}
