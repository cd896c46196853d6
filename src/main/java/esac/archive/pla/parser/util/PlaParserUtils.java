package esac.archive.pla.parser.util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class get special characteristics of the different elements from the PLA
 */
public class PlaParserUtils {

    /** Split the name of a given element using different patterns 
     * @throws ParseException if the name does not match the pattern
    */
    public static List<String> performMatch( String inputPattern, String characterSequence ) throws ParseException {

        // Prepare the pattern to identify the PLA elements
        Pattern pattern = Pattern.compile( inputPattern, Pattern.CASE_INSENSITIVE);

        // Create the matcher for the given character sequence
        Matcher matcher = pattern.matcher(characterSequence);

        // Check whether the pattern matches
        boolean matchFound = matcher.find();
        
        // find() accepts a match anywhere, so only an anchored pattern forces the whole name to
        // match.
        if (!matchFound){
        	throw new ParseException( "Invalid name for the item:" + characterSequence, -1 );
        }
        
        // Create the list to send the groups information
        List<String> groups = new ArrayList<String>();

        try {
            // Group 0, the whole match, is skipped; groups that took no part add null entries.
            for (int index = 1; index <= matcher.groupCount(); index++ ){
				groups.add(matcher.group(index));
			}
		} catch (Exception e) {
			// Any failure here is reported like a non-match.
			throw new ParseException( "Invalid name for the item:" + characterSequence, -1 );			
		}

        // Return the groups
        return groups;
    }
    
    /** Check if the value of an element is a frequency or an energy value*/
    public static Boolean isFrequencyFormat(String frequencyValue){
    	
		// Prepare the pattern to identify the frequency 
		Pattern pattern = Pattern.compile( "\\d{3}" , Pattern.CASE_INSENSITIVE);
	    Matcher matcher = pattern.matcher(frequencyValue);
    	
	    // True for any three consecutive digits, e.g. "353" or "1000"; "70" gives false.
	    return matcher.find();
    }
}
