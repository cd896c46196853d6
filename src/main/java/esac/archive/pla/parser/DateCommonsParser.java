/*
 * Converts a date string to a Date by handing Commons Lang DateUtils a fixed list of patterns,
 * which it tries in order until one parses. A null string gives null, and a string that no pattern
 * accepts raises a plain Exception whose message quotes the string.
 */
package esac.archive.pla.parser;

import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateCommonsParser {
	private static Log log = LogFactory.getLog(DateCommonsParser.class);
	protected DateCommonsParser(){throw new UnsupportedOperationException();}

	public static Date parseDate(String dateString)
					throws Exception {

		log.debug("Into DateCommonsParser.parseDate("+ dateString +")");
		if (dateString == null)
			return null;

		Date result  = null;

		// No time zone is set here, so patterns without a zone are read in the JVM default zone,
		// which DateParser sets to GMT0 each time it formats.
		String[] parsePatterns = new String [] {
				 "'TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS",
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
				"yyyy-MM-dd'T'HH:mm:ss.SSS'T'",
				"yyyy-MM-dd'T'HH:mm:ss.SSS",
				"yyyy-MM-dd'T'HH:mm:'*****Z'",
				"yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
				"yyyy-MM-dd'T'HH:mm:ss",
				"dd-MMM-yy HH:mm:ss.SS",
				"yyyy-MM-dd HH:mm:ss",
				"dd-M-yyyy HH:mm:ss",
				"dd-MM-yyyy HH:mm:ss",
				"yyyy/MM/dd'T'HH:mm:ss.SSS",
				"dd-MMM-yy",
				"yyyy/MM/dd"
		};

		try {
			 result  = DateUtils.parseDate(dateString, parsePatterns);
		} catch(Exception e) {
			throw new Exception("Date [" + dateString + "] could not be parsed to a Date type.");
		}


		if (result == null) {
			throw new Exception("Date [" + dateString + "] could not be parsed to a Date type.");
		}



		log.debug("Returning date ["+result+"]");

		return result;
	}
}
