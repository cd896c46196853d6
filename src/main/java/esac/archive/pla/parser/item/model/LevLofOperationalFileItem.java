/*
 * Holds the parts of an LEV or LOF operational file name on top of OperationalFileItem: populate
 * stores the date, the version-number group and the type, renaming LOF to ORB. It stores an
 * extension only when a fourth group is given.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class LevLofOperationalFileItem extends OperationalFileItem {

    private static final long serialVersionUID = 5695694773181627377L;

    private String date;

    public LevLofOperationalFileItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void populate(List<String> groups) {
        // Three groups are required and a fourth is optional; a null or shorter list throws
        // IllegalArgumentException.
        if(groups != null && groups.size()>= 3){

            this.setDate(groups.get(0));
            this.setVersionNumber(groups.get(1));
            // The test is case-sensitive, so only "LOF" becomes "ORB"; "LEV" or any other value is
            // kept as it is.
            this.setType(groups.get(2).equals("LOF")?"ORB":groups.get(2));
            if (groups.size() > 3) {
                this.setExtension(groups.get(3));
            }

        } else {
            throw new IllegalArgumentException("Invalid name for Lev Operational File, expected 3 captured groups from parser");
        }
    }


    @Override
    public String toString() {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("-- LevOperationalFileItem--");
        strBuffer.append("\ngetDate(): ").append(this.getDate());
        strBuffer.append("\ngetVersionNumber(): ").append(this.getVersionNumber());
        strBuffer.append("\ngetType(): ").append(this.getType());
        strBuffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return strBuffer.toString();
    }
}
