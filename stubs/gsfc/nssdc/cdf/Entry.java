/*
 * Stand-in for the gsfc.nssdc.cdf library, a wrapper of a native library that no registry
 * serves. It offers only the members that CDFParser calls and reads the file with jcdf.
 */
package gsfc.nssdc.cdf;

import uk.ac.bristol.star.cdf.AttributeEntry;

/**
 * One entry of an attribute.
 */
public class Entry {

    private final AttributeEntry entry;

    Entry(AttributeEntry entry) {
        this.entry = entry;
    }

    /** The CDF data type code of the entry, as in {@link CDFConstants} */
    public long getDataType() throws CDFException {
        return Variable.typeCode(entry.getDataType());
    }

    /** The value: a String for character entries, else the value as jcdf shapes it */
    public Object getData() {
        return entry.getShapedValue();
    }
}
