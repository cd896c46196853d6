/*
 * Holds a map postcard's associated map ID, taken from the first group its name pattern captures.
 * populate replaces the inherited layout without calling super, so only that ID is set; toString
 * prints it with the file name extension.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class MapPostcardItem extends PlaItem {

    private static final long serialVersionUID = 4412750927631784052L;


    private String associatedMapID;

    public MapPostcardItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

    public String getAssociatedMapID() {
        return associatedMapID;
    }

    public void setAssociatedMapID(String mapId) {
        this.associatedMapID = mapId;
    }

    @Override
    public void populate(List<String> groups) {
        // A null or empty group list throws, and groups after the first are ignored; a null first
        // group still passes and leaves the ID null.
        if(groups != null && groups.size()>= 1){

            this.setAssociatedMapID(groups.get(0));

        } else {
            throw new IllegalArgumentException("Invalid name for Map Postcards, expected 1 captured groups from parser");
        }
    }

    @Override
    public String toString() {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("-- MapPostcardItem --");
        strBuffer.append("\ngetAssociatedMapID(): ").append(this.getAssociatedMapID());
        strBuffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return strBuffer.toString();
    }
}
