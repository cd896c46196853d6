/*
 * Holds what a SREM ancillary data file name yields: populate keeps the first captured group as
 * the date and takes the type from the file name's own extension, upper-cased, so a "dat"
 * extension gives "DAT".
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class AncDataSremItem extends PlaItem {

    private static final long serialVersionUID = 2049862773425237924L;

    private String date;
    private String type;

    public AncDataSremItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void populate(List<String> groups) {
        // Only the first group is read and any extra groups are ignored; a null or empty list
        // throws instead of leaving the fields unset.
        if(groups != null && groups.size()>= 1){

            this.setDate(groups.get(0));

            this.setType(this.getFileNameExtension().toUpperCase());

        } else {
            throw new IllegalArgumentException("Invalid name for Srem Ancillary Data, expected 1 captured groups from parser");
        }
    }

    @Override
    public String toString() {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("-- LevOperationalFileItem--");
        strBuffer.append("\ngetDate(): ").append(this.getDate());
        strBuffer.append("\ngetType(): ").append(this.getType());
        strBuffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return strBuffer.toString();
    }
}
