/*
 * Stand-in for the gsfc.nssdc.cdf library, a wrapper of a native library that no registry
 * serves. It offers only the members that CDFParser calls and reads the file with jcdf.
 */
package gsfc.nssdc.cdf;

/**
 * Thrown when a CDF file cannot be read, or holds no attribute or variable of the name asked for.
 */
public class CDFException extends Exception {

    private static final long serialVersionUID = 4119726843560913876L;

    public CDFException(String message) {
        super(message);
    }

    public CDFException(String message, Throwable cause) {
        super(message, cause);
    }
}
