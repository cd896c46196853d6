/*
 * Item for a notes file tied to a source list. The captured groups are ignored, and the associated
 * source list name is cut from the file name itself.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class SourceListNoteItem extends PlaItem {

	private static final long serialVersionUID = -2837118621886628941L;

	private String sourceListAssociated;
	
	public SourceListNoteItem(String fileName, List<String> capturedGroups) {
		super(fileName, capturedGroups);
	}

	public String getSourceListAssociated() {
		return sourceListAssociated;
	}

	public void setSourceListAssociated(String sourceListAssociated) {
		this.sourceListAssociated = sourceListAssociated;
	}

	@Override
	public void populate(List<String> capturedGroups) {
		// This works because the PlaItem constructor sets the file name before calling populate.
		// "abc_notes.pdf" gives "abc", while a name lacking "_notes" makes substring(0, -1) throw.
		setSourceListAssociated(getFileName().substring(0, getFileName().indexOf("_notes")));
	}
	
	
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- SourceListNoteItem--");
		s.append("\ngetSourceListAssociated(): " + getSourceListAssociated());
		s.append("\ngetFileNameExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
	
}
