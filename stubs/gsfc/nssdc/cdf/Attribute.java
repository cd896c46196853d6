/*
 * Stand-in for the gsfc.nssdc.cdf library, a wrapper of a native library that no registry
 * serves. It offers only the members that CDFParser calls and reads the file with jcdf.
 */
package gsfc.nssdc.cdf;

import java.util.Vector;

import uk.ac.bristol.star.cdf.AttributeEntry;
import uk.ac.bristol.star.cdf.GlobalAttribute;

/**
 * A global attribute and its entries.
 */
public class Attribute {

    private final GlobalAttribute attribute;

    Attribute(GlobalAttribute attribute) {
        this.attribute = attribute;
    }

    public String getName() {
        return attribute.getName();
    }

    /** The entries in entry-number order; unused entry numbers are left out */
    public Vector<Entry> getEntries() {
        Vector<Entry> entries = new Vector<Entry>();
        for (AttributeEntry entry : attribute.getEntries()) {
            if (entry != null) {
                entries.add(new Entry(entry));
            }
        }
        return entries;
    }
}
