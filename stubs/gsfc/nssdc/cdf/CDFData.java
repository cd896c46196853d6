/*
 * Stand-in for the gsfc.nssdc.cdf library, a wrapper of a native library that no registry
 * serves. It offers only the members that CDFParser calls and reads the file with jcdf.
 */
package gsfc.nssdc.cdf;

/**
 * The value of one record of a variable.
 */
public class CDFData {

    private final Object data;

    CDFData(Object data) {
        this.data = data;
    }

    /** The record value: a Double for a CDF_EPOCH scalar */
    public Object getData() {
        return data;
    }
}
