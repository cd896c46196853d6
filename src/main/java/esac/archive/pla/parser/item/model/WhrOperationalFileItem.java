/*
 * Operational file item named by week number instead of od number. populate, invoked from the
 * PlaItem constructor, fills the week number and reuses the inherited version, type and extension
 * setters. toString prints the week number with the inherited fields, taking the extension from
 * the captured group through OperationalFileItem's getFileNameExtension.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class WhrOperationalFileItem extends OperationalFileItem {

	private static final long serialVersionUID = -2807982292887795608L;
	
	/**
	 * This field must stay without an initializer. populate writes it during the super
	 * constructor, and an initializer would run afterwards and reset it to null.
	 */
	private String weekNumber;

	public WhrOperationalFileItem(String fileName, List<String> capturedGroups) {
		super(fileName, capturedGroups);
	}

	public String getWeekNumber() {
		return weekNumber;
	}

	public void setWeekNumber(String weekNumber) {
		this.weekNumber = weekNumber;
	}

	/**
	 * Needs three groups in order: week number, version, type. A fourth, if present, becomes the
	 * extension; the od number stays null.
	 */
	@Override
	public void populate(List<String> capturedGroups) {
		if (capturedGroups == null || capturedGroups.size() < 3) {
			throw new IllegalArgumentException("Invalid name for whrh/whrl Operational File, expected 2 captured groups from parser");
		}
		
		setWeekNumber(capturedGroups.get(0));
		setVersionNumber(capturedGroups.get(1));
		setType(capturedGroups.get(2));
		if (capturedGroups.size() > 3) {
			setExtension(capturedGroups.get(3));
		}
	}
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- LevOperationalFileItem--");
		s.append("\ngetWeekNumber(): " + getWeekNumber());
		s.append("\ngetVersionNumber(): " + getVersionNumber());
		s.append("\ngetType(): " + getType());
		s.append("\ngetExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
	
}
