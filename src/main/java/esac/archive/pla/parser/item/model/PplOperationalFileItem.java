/*
 * Operational file item whose name carries a start date, an end date and a second type field.
 * populate, called from the PlaItem constructor, maps five required groups by position and an
 * optional sixth to the extension inherited from OperationalFileItem. The od number is not set
 * here and stays null.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class PplOperationalFileItem extends OperationalFileItem {

	private static final long serialVersionUID = 7420247588555457837L;
	
	private String startDate;
	private String endDate;
	private String pplType;
	
	public PplOperationalFileItem(String fileName, List<String> capturedGroups) {
		super(fileName, capturedGroups);
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}


	public String getPplType() {
		return pplType;
	}

	public void setPplType(String pplType) {
		this.pplType = pplType;
	}

	@Override
	public void populate(List<String> capturedGroups) {
		// At least five groups are required, in the order start date, end date, version, ppl type,
		// type. A shorter or null list throws before any field is set.
		if (capturedGroups == null || capturedGroups.size() < 5) {
			throw new IllegalArgumentException("Invalid name for Ppl Operational File, expected 4 captured groups from parser");
		}
		setStartDate(capturedGroups.get(0));
		setEndDate(capturedGroups.get(1));
		setVersionNumber(capturedGroups.get(2));
		setPplType(capturedGroups.get(3));
		setType(capturedGroups.get(4));
		// A sixth group fills the extension that toString prints through the overridden
		// getFileNameExtension.
		if (capturedGroups.size() > 5) {
			setExtension(capturedGroups.get(5));
		}
	}
	
	
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- PplOperationalFileItem--");
		s.append("\ngetStartDate(): " + getStartDate());
		s.append("\ngetEndDate(): " + getEndDate());
		s.append("\ngetVersionNumber(): " + getVersionNumber());
		s.append("\ngetPplType(): " + getPplType());
		s.append("\ngetType(): " + getType());
		s.append("\ngetExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
	
}
