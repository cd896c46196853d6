package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

/**
 * Java class to handle information of Level 4D-map products. 
 */

public class FourdMapItem extends PlaItem {
    
    private static final long serialVersionUID = -6176558706056384765L;
    
    /** Field for the frequency. */
    private Integer frequency;
    
    /** Field for the detector, if it applies. */
    private String detector;
    
    /** Field for the npsi, if it applies. */
    private Integer npsi;

    /** Creates the item from the file name, data type and matched groups. */
    public FourdMapItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType, List<String> groups) {
        super(fileName, dataType, groups);
    }

    /** Process a set of matched groups and store information. */
    @Override
    public void populate(List<String> groups) {
        // This runs before the matches below, which read getIdent and getExtraident.
        super.populate(groups);

        List<String> matchgroups = null;
        
        // Any failure from the match is rethrown as IllegalStateException naming the file, and the
        // original cause is dropped.
        try {
            matchgroups = PlaParserUtils.performMatch(PlaFileNamingConstants.FOURD_MAP_IDENT, getIdent());
        } catch (Exception e) {
            throw new IllegalStateException("Invalid name for "+getFileName());
        }
        
        // The first group holds the frequency and the second the detector, so fewer than two
        // groups is rejected. The detector group may be null, which leaves detector unset.
        if (matchgroups == null || matchgroups.size() < 2) {
            throw new IllegalStateException("Invalid name for "+getFileName());
        } else {
            // Integer.parseInt is outside the try, so a null or non-numeric first group raises
            // NumberFormatException instead of IllegalStateException.
            setFrequency(Integer.parseInt(matchgroups.get(0)));
            if (matchgroups.get(1) != null) {
                setDetector(matchgroups.get(1));
            }

            // The extra ident is optional. Without it npsi stays null.
            if (getExtraident() != null) {
                List<String> matchgroup = null;
                try {
                    matchgroup = PlaParserUtils.performMatch(PlaFileNamingConstants.FOURD_MAP_EXTRAIDENT, getExtraident());
                } catch (Exception e) {
                    throw new IllegalStateException("Invalid name for "+getFileName());
                }
                if (matchgroup == null || matchgroup.size() < 2) {
                    throw new IllegalStateException("Invalid name for "+getFileName());                    
                } else {
                    if (matchgroup.get(1) != null) {
                        // Only the second group of the extra match is used, and a non-numeric
                        // value raises NumberFormatException here as well.
                        setNpsi(Integer.valueOf(matchgroup.get(1)));
                    }
                }
            }
        }
    }

    
    /**
     * Gets the frequency.
     *
     * @return the frequency
     */
    public Integer getFrequency() {
        return frequency;
    }

    /**
     * Sets the frequency.
     *
     * @param frequency the new frequency
     */
    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }
    
    /**
     * Gets the npsi.
     *
     * @return the npsi
     */
    public Integer getNpsi() {
        return npsi;
    }

    /**
     * Sets the npsi.
     *
     * @param npsi the new npsi
     */
    public void setNpsi(Integer npsi) {
        this.npsi = npsi;
    }

    /**
     * Gets the detector.
     *
     * @return the detector
     */
    public String getDetector() {
        return detector;
    }

    /**
     * Sets the detector.
     *
     * @param detector the new detector
     */
    public void setDetector(String detector) {
        this.detector = detector;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("\n-- FourdMapItem--");
        buff.append("\ngetFrequency: " + getFrequency());
        buff.append("\ngetDetector:" + getDetector());
        buff.append("\ngetNpsi: " + getNpsi());
        buff.append("\ngetNside: " + getNside());
        return buff.toString();
    }

}
