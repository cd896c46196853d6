/*
 * Operational file item with only a version and a type in its name. populate takes the first two
 * captured groups in that order and a third, when present, as the extension, leaving the od number
 * null.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class SiamOperationalFileItem extends OperationalFileItem {

	private static final long serialVersionUID = -8969803291951679427L;

	public SiamOperationalFileItem(String fileName, List<String> capturedGroups) {
		super(fileName, capturedGroups);
	}
	
	@Override
	public void populate(List<String> capturedGroups) {
		// At least two groups are required; a null or shorter list throws during construction.
		if (capturedGroups == null || capturedGroups.size() < 2) {
			throw new IllegalArgumentException("Invalid name for Siam Operational File, expected 4 captured groups from parser");
		}
		setVersionNumber(capturedGroups.get(0));
		setType(capturedGroups.get(1));
		if (capturedGroups.size() > 2) {
			setExtension(capturedGroups.get(2));
		}
	}
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- SiamOperationalFileItem--");
		s.append("\ngetVersionNumber(): " + getVersionNumber());
		s.append("\ngetType(): " + getType());
		s.append("\ngetExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
}
