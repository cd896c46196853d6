/*
 * Stand-in for the org.eso.fits library, which no registry serves. It offers only the members
 * that JFitsParser calls and reads the file with nom-tam-fits.
 */
package org.eso.fits;

import nom.tam.fits.HeaderCard;

/**
 * One header card.
 */
public class FitsKeyword {

    /** Type of commentary cards: COMMENT, HISTORY and blank keywords */
    public static final int COMMENT = 1;
    /** Type of every other card */
    private static final int VALUE = 0;

    private final HeaderCard card;

    FitsKeyword(HeaderCard card) {
        this.card = card;
    }

    public String getName() {
        return card.getKey();
    }

    /** The value as text, null for a card without value */
    public String getString() {
        return card.getValue();
    }

    public String getComment() {
        return card.getComment();
    }

    public int getType() {
        String name = card.getKey().trim();
        return name.isEmpty() || name.equals("COMMENT") || name.equals("HISTORY") ? COMMENT : VALUE;
    }
}
