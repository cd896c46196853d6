/*
 * Stand-in for the org.eso.fits library, which no registry serves. It offers only the members
 * that JFitsParser calls and reads the file with nom-tam-fits.
 */
package org.eso.fits;

import java.io.File;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;

/**
 * A FITS file, read whole when it is opened.
 */
public class FitsFile {

    private final BasicHDU<?>[] hdus;

    public FitsFile(File file) throws FitsException {
        Fits fits = new Fits(file);
        hdus = fits.read();
        if (hdus == null || hdus.length == 0) {
            throw new FitsException("No FITS header data unit in " + file);
        }
    }

    public FitsFile(String fileName) throws FitsException {
        this(new File(fileName));
    }

    public int getNoHDUnits() {
        return hdus.length;
    }

    public FitsHDUnit getHDUnit(int index) {
        return new FitsHDUnit(hdus[index]);
    }
}
