/*
 * Stand-in for the gsfc.nssdc.cdf library, a wrapper of a native library that no registry
 * serves. It offers only the members that CDFParser calls and reads the file with jcdf.
 */
package gsfc.nssdc.cdf.util;

import java.time.LocalDate;

/**
 * CDF_EPOCH values: milliseconds since 0000-01-01T00:00:00.000 in the proleptic Gregorian calendar.
 */
public class Epoch {

    private static final long MS_PER_DAY = 86400000L;

    public static double compute(long year, long month, long day, long hour, long minute,
            long second, long msec) {
        long days = LocalDate.of((int) year, (int) month, (int) day).toEpochDay()
                - LocalDate.of(0, 1, 1).toEpochDay();
        return days * MS_PER_DAY + ((hour * 60 + minute) * 60 + second) * 1000 + msec;
    }
}
