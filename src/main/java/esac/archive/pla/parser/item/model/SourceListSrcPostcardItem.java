/*
 * Item for a single-source postcard file. populate, run from the PlaItem constructor, stores the
 * first captured group as the associated source and ignores any further groups. toString adds the
 * extension cut from the file name after its last dot.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class SourceListSrcPostcardItem extends PlaItem {

	private static final long serialVersionUID = 1711583455432533824L;
	
	private String sourceAssociated;
	
	public SourceListSrcPostcardItem(String fileName, List<String> capturedGroups) {
		super(fileName, capturedGroups);
	}

	public String getSourceAssociated() {
		return sourceAssociated;
	}

	public void setSourceAssociated(String sourceAssociated) {
		this.sourceAssociated = sourceAssociated;
	}

	@Override
	public void populate(List<String> capturedGroups) {
		// Construction fails unless at least one group is present; a null or empty list throws
		// IllegalArgumentException.
		if (capturedGroups == null || capturedGroups.size() < 1) {
			throw new IllegalArgumentException("Invalid name for Catalog Source Postcards, expected 1 captured groups from parser");
		}
		setSourceAssociated(capturedGroups.get(0));
	}
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- SourceListSrcPostcardItem--");
		s.append("\ngetSourceAssociated(): " + getSourceAssociated());
		s.append("\ngetFileNameExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
	
}
