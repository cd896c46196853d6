/*
 * Stand-in for the org.eso.fits library, which no registry serves. It offers only the members
 * that JFitsParser calls and reads the file with nom-tam-fits.
 */
package org.eso.fits;

import nom.tam.fits.BasicHDU;

/**
 * One header data unit of a FITS file.
 */
public class FitsHDUnit {

    private final FitsHeader header;

    FitsHDUnit(BasicHDU<?> hdu) {
        header = new FitsHeader(hdu.getHeader());
    }

    public FitsHeader getHeader() {
        return header;
    }
}
