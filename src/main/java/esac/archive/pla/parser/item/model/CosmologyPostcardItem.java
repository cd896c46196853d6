/*
 * Keeps one value from a cosmology postcard file name: populate stores the first captured group as
 * the associated cosmology identifier, so with COSMOLOGY_POSTCARD_FILE_PATTERN "base_model.png"
 * yields "base_model".
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class CosmologyPostcardItem extends PlaItem {

    private static final long serialVersionUID = -3623240615899382454L;


    private String associatedCosmologyID;

    public CosmologyPostcardItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

    public String getAssociatedCosmologyID() {
        return associatedCosmologyID;
    }

    public void setAssociatedCosmologyID(String cosmologyId) {
        this.associatedCosmologyID = cosmologyId;
    }

    @Override
    public void populate(List<String> groups) {
        // Only the first group is used; a null or empty list throws IllegalArgumentException.
        if(groups != null && groups.size()>= 1){

            this.setAssociatedCosmologyID(groups.get(0));

        } else {
            throw new IllegalArgumentException("Invalid name for Cosmology Postcards, expected 1 captured groups from parser");
        }
    }

    @Override
    public String toString() {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("-- CosmologyPostcardItem --");
        strBuffer.append("\ngetAssociatedCosmologyID(): ").append(this.getAssociatedCosmologyID());
        strBuffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return strBuffer.toString();
    }
}
