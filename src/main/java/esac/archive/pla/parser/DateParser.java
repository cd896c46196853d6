/*
 * Converts a date string to a Date by trying a chain of SimpleDateFormat patterns one at a time,
 * in GMT and with strict field checking, and keeping the first that parses. A null string gives
 * null; if every pattern fails, an Exception quoting the string is thrown.
 */
package esac.archive.pla.parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateParser {
	private static Log log = LogFactory.getLog(DateParser.class);
	protected DateParser(){throw new UnsupportedOperationException();}

	public static Date parseDate(String dateString)
					throws Exception {

		log.debug("Into DatePaser.parseDate("+ dateString +")");
		if (dateString == null)
			return null;

		Date result  = null;

		//check different date formats that can be found in ingested files
		result = getDateUsingDateFormat(dateString, "'TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS");
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'T'");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSS");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:'*****Z'");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "dd-MMM-yyyy HH:mm:ss.SS");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "dd-M-yyyy HH:mm:ss");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy-MM-dd HH:mm:ss");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy/MM/dd'T'HH:mm:ss.SSS");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "dd-MMM-yy");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy/MM/dd");
		}


		if (result == null) {
			throw new Exception("Date [" + dateString + "] could not be parsed to a Date type.");
		}



		log.debug("Returning date ["+result+"]");

		return result;
	}


	/**
	 * Returns null instead of throwing so parseDate can move on to the next pattern. Each call
	 * also sets the JVM-wide default time zone to GMT0, which affects all later date formatting in
	 * the process.
	 */
	private static Date getDateUsingDateFormat(String dateString, String dateFormat) {
		// TimeZone 0 - GMT
		TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
		TimeZone.setDefault(tzGMT);
		DateFormat formatter = new SimpleDateFormat( dateFormat);
		formatter.setTimeZone(tzGMT);
		// Non-lenient parsing rejects out-of-range fields such as month 13 rather than rolling
		// them into the next year.
		formatter.setLenient(false);

		Date result = null;

		try {
			result = formatter.parse(dateString);
		} catch(Exception e) {
			log.debug("Input Date ["+dateString+"] could not be parsed to a Date type using ["+dateFormat+"].");
			result = null;
		}

		if (result != null) log.debug("Date parsed using Date Format ["+dateFormat+"]");

		return result;
	}
}
