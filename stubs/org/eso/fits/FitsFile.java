/*
 * Stand-in for the org.eso.fits library, which no registry serves. It offers only the members
 * that JFitsParser calls and reads the file with nom-tam-fits.
 */
package org.eso.fits;

import java.io.File;
import java.io.IOException;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;

/**
 * A FITS file whose headers are read when it is opened. The file stays open until closeFile.
 */
public class FitsFile {

    private final Fits fits;
    private final BasicHDU<?>[] hdus;

    public FitsFile(File file) throws FitsException {
        fits = new Fits(file);
        try {
            hdus = fits.read();
            if (hdus == null || hdus.length == 0) {
                throw new FitsException("No FITS header data unit in " + file);
            }
        } catch (FitsException e) {
            closeFile();
            throw e;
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

    public void closeFile() {
        try {
            fits.close();
        } catch (IOException e) {
            // nothing is left to release
        }
    }
}
