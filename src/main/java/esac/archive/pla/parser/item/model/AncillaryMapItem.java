/*
 * Holds the parts of an ancillary map file name: populate copies the captured groups into
 * instrument, type, nside and version, the order in which ANCILLARY_MAP_NO_EXT_PATTERN captures
 * them.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class AncillaryMapItem extends PlaItem {

    private static final long serialVersionUID = 6597230561828830337L;

    private String instrument;
    private Integer nside;
    private String version;
    private String type;

    public AncillaryMapItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public Integer getNside() {
        return nside;
    }

    public void setNside(Integer nside) {
        this.nside = nside;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void populate(List<String> groups) {
        // At least four groups are required; a shorter or null list throws
        // IllegalArgumentException before any field is set, and groups past the fourth are
        // ignored.
        if(groups != null && groups.size()>= 4){

            this.setInstrument(groups.get(0));
            this.setType(groups.get(1));
            // Integer.valueOf throws NumberFormatException for text that is not a decimal integer;
            // a four-digit group such as "2048" becomes 2048.
            this.setNside(Integer.valueOf(groups.get(2)));
            this.setVersion(groups.get(3));

        } else {
            throw new IllegalArgumentException("Invalid name for Ancillary Map, expected 6 captured groups from parser");
        }
    }

    @Override
    public String toString() {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("-- AncillaryMapItem--");
        strBuffer.append("\ngetInstrument(): ").append(this.getInstrument());
        strBuffer.append("\ngetNside(): ").append(this.getNside());
        strBuffer.append("\ngetVersion(): ").append(this.getVersion());
        strBuffer.append("\ngetType(): ").append(this.getType());
        strBuffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return strBuffer.toString();
    }
}
