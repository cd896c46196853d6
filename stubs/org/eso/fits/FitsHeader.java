/*
 * Stand-in for the org.eso.fits library, which no registry serves. It offers only the members
 * that JFitsParser calls and reads the file with nom-tam-fits.
 */
package org.eso.fits;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;
import nom.tam.util.Cursor;

/**
 * The header of a header data unit: its cards as keywords, in file order.
 */
public class FitsHeader {

    private final List<FitsKeyword> keywords = new ArrayList<FitsKeyword>();

    FitsHeader(Header header) {
        for (Cursor<String, HeaderCard> cursor = header.iterator(); cursor.hasNext();) {
            keywords.add(new FitsKeyword(cursor.next()));
        }
    }

    public ListIterator<FitsKeyword> getKeywords() {
        return keywords.listIterator();
    }
}
