package esac.archive.pla.parser;

import gsfc.nssdc.cdf.Attribute;
import gsfc.nssdc.cdf.CDF;
import gsfc.nssdc.cdf.CDFConstants;
import gsfc.nssdc.cdf.CDFException;
import gsfc.nssdc.cdf.Entry;
import gsfc.nssdc.cdf.Variable;
import gsfc.nssdc.cdf.util.Epoch;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads a CDF file once at construction: the global attribute names become keys, and the first and
 * last records of the "Epoch" variable become the begin and end times.
 */
public class CDFParser implements Parser, CDFConstants {

	private static Log log = LogFactory.getLog(CDFParser.class);

	Map<String,String> keyValueMap = new HashMap<String,String>();

	private String filename;

	private CDF cdf;

	private Vector<Attribute> globalAttributes;

	
	private Date beginTime;
	private Date endTime;
	
	public CDFParser(String inputFilename) {

		filename = inputFilename;
		globalAttributes = new Vector<Attribute>();

		log.debug("Into CDFParser("+inputFilename+")");

		try {
			// Every failure below is logged, the file closed, and rethrown as IllegalStateException.
			cdf = CDF.open(inputFilename, -1L);

			//cdf version
			cdf.getVersion();

			// global attributes
			globalAttributes = cdf.getGlobalAttributes();

			Variable epochVariable   = cdf.getVariable("Epoch");
			long     dataType        = epochVariable.getDataType();
			long     numElements     = epochVariable.getNumWrittenRecords();

			double Epoch1970;

			//typecast to Double
			Double   start;
			Double   end;

			if (dataType == CDF_EPOCH) {
				// come from epoch conversion utility function
				TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
				// This sets the default time zone for the whole JVM, so every later
				// Date.toString() in the process prints GMT, including DATE_START and DATE_END
				// below.
				TimeZone.setDefault(tzGMT);
				Epoch1970 = Epoch.compute(1970, 1, 1, 0, 0, 0, 0);

				//typecast to Double
				start = (Double) epochVariable.getRecordObject(0).getData();
				// This assumes at least one written record; the last index is numElements - 1.
				end   = (Double) epochVariable.getRecordObject(numElements - 1).getData();

				// CDF epochs are milliseconds since year 0; shift them to the Unix epoch
				start -= Epoch1970;
				// Example: a record value of Epoch1970 + 1000 becomes 1000 ms, which is
				// 1970-01-01T00:00:01 GMT.
				end   -= Epoch1970;

				// The value is truncated to whole milliseconds.
				long startInt = start.longValue() ;
				long endInt   = end.longValue()   ;
				beginTime		= new Date(startInt);
				endTime		= new Date  (endInt);
			} else {
				// Any other epoch data type leaves both times null, so DATE_START and DATE_END are
				// not added.
				beginTime 	= null;
				endTime    	= null;
			}

			// TODO check GMT issue here

			// key/value map
			Set<String> keyNameSet = keys();

			for (String key: keyNameSet) {
				keyValueMap.put(key,getKey(key));
			}

			// TODO fix auxiliary data like this!
			// aux data
			if (beginTime != null) {
				// These keys are stored only in keyValueMap; getKey reads attributes from the
				// file, so getKey("DATE_START") returns null unless the file has such an attribute.
				keyValueMap.put( "DATE_START" ,beginTime.toString() );
			}
			if (endTime != null) {
				keyValueMap.put( "DATE_END"   ,endTime.toString()   );
			}


		} catch (Exception e) {
			log.error("Exception in CDFParser("+inputFilename+").",e);
			if (cdf != null) {
				close();
			}
			throw new IllegalStateException("Error creating CDFParser("+inputFilename+")", e);
		} catch (Throwable e) {
			log.error("Throwable in CDFParser("+inputFilename+").",e);
			if (cdf != null) {
				close();
			}
			throw new IllegalStateException("Error creating CDFParser("+inputFilename+")", e);
		}
	}

	// output methods

	/**
	 * @return Date
	 */
	public final  Date getBeginTime()    {
		return beginTime;
	}

	/**
	 * @return Date
	 */
	public final  Date getEndTime()    {
		return endTime;
	}

	/**
	 * @param key String
	 * @return Date
	 */
	@Override
	public final  Date getDateKey   ( String key ) {

		// Only the two derived time keys are answered; any other key gives null.
		if(key.equals("DATE_START")) {
			return beginTime;
		} else if(key.equals("DATE_END")) {
			return endTime;
		} else {
			return null;
		}
	}

	/**
	 * @return String
	 */
	@Override
	public final  String    getFilename  () {
		return filename;
	}

	/**
	 * @param key String
	 * @return Float
	 */
	@Override
	public final  Float getFloatKey   ( String key ) { return Float.parseFloat(getKey(key));}

	/**
	 * @param key String
	 * @return Integer
	 */
	@Override
	public final  Integer getIntegerKey   ( String key ) { return Integer.parseInt(getKey(key));}

	/**
	 *
	 * @param key String
	 * @return String
	 */
	@Override
	public final  String getKey ( String key ) { return getStringKey(key); }

	/**
	 * @param attrib String
	 * @return String
	 */
	@Override
	public final  String getStringKey   ( String attrib ) {

		// All character-typed entries of the attribute are concatenated in iteration order, and
		// other entry types are skipped. An attribute the file lacks, or any other CDFException,
		// gives null, as a missing key does in the other parsers.
		String result = "";
		Entry  entry  = null;

		try {
			// attribute
			Attribute att      = cdf.getAttribute( attrib );

			// fetch entries of attribute
			Vector entries     = att.getEntries();
			// atributes && entries
			Iterator itt  = entries.iterator();

			while ( itt.hasNext() ) {
				entry  = (Entry) itt.next();

				if ( entry.getDataType() == CDF_CHAR || entry.getDataType() == CDF_UCHAR )
					result = result + (String) entry.getData();
			}
		} catch (CDFException ex) {
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * @return HashSet
	 */
	@Override
	public final  HashSet<String> keys(){

		HashSet<String> result  = new HashSet<String>();

		// global attributes
		globalAttributes 		= cdf.getGlobalAttributes();

		for (Attribute ga:globalAttributes)
			result.add(ga.getName());

		return result;
	}

	/**
	 * @return Set
	 */
	@Override
	public final  Set<String> getComments(){ return null; }

	public final void close (){
		try {
			cdf.close();
			cdf.finalize();
		} catch ( CDFException c ) {
			log.error("Exception in CDFParser("+filename+").",c);
		} catch (Throwable e) {
			// If opening failed, cdf is null and the resulting exception is logged here.
			log.error("Throwable in CDFParser("+filename+").",e);
		}
	}

}
