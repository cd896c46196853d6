/*
 * Item for a postage-stamp file tied to a source list. The captured groups are ignored, and the
 * associated source list name is the part of the file name before "_postage".
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class SourceListPostcardsItem extends PlaItem {

	private static final long serialVersionUID = 8360308907132327613L;

	private String sourceListAssociated;
	
	public SourceListPostcardsItem(String fileName, List<String> capturedGroups) {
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
		// "abc_postage.tar" gives "abc", and only the first "_postage" counts. A name without it
		// makes substring(0, -1) throw during construction.
		setSourceListAssociated(getFileName().substring(0, getFileName().indexOf("_postage")));
	}
	
	
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- SourceListPostcardsItem--");
		s.append("\ngetSourceListAssociated(): " + getSourceListAssociated());
		s.append("\ngetFileNameExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
	
}
