/*
 * Stand-in for the gsfc.nssdc.cdf library, a wrapper of a native library that no registry
 * serves. It offers only the members that CDFParser calls and reads the file with jcdf.
 */
package gsfc.nssdc.cdf;

/**
 * Data type codes of the CDF format.
 */
public interface CDFConstants {

    long CDF_EPOCH = 31L;
    long CDF_CHAR = 51L;
    long CDF_UCHAR = 52L;
}
