/*
 * Holds the name parts of an operational file. The PlaItem constructor calls populate, which
 * copies the parser's captured groups by position into the od number, version, type and optional
 * extension. getFileNameExtension is overridden to return that captured extension instead of
 * cutting the file name. So toString, here and in subclasses, reports the group value, which is
 * null when no extension group came in. Subclasses reuse these setters with their own group
 * layouts.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class OperationalFileItem extends PlaItem {

	private static final long serialVersionUID = 5695694773181627377L;

	/**
	 * These fields are set only through populate or the setters and must have no initializers. An
	 * initializer would run after the super constructor returns and overwrite what populate
	 * stored.
	 */
	private String odNumber;
	private String versionNumber;
	private String type;
	private String extension;
	
	public OperationalFileItem(String fileName, List<String> capturedGroups) {
		super(fileName, capturedGroups);
	}
	
	public String getOdNumber() {
		return odNumber;
	}
	public void setOdNumber(String odNumber) {
		this.odNumber = odNumber;
	}
	public String getVersionNumber() {
		return versionNumber;
	}
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	
	@Override
	public void populate(List<String> capturedGroups) {
		if (capturedGroups == null || capturedGroups.size() < 3) {
			throw new IllegalArgumentException("Invalid name for Operational File, expected 3 captured groups from parser");
		}
		
		setOdNumber(capturedGroups.get(0));
		setVersionNumber(capturedGroups.get(1));
		setType(capturedGroups.get(2));
		
		// the extension group is optional
		if (capturedGroups.size() > 3) {
			setExtension(capturedGroups.get(3));
		}
	}
	
	@Override
	public String getFileNameExtension() {
		return getExtension();
	}
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- OperationalFileItem--");
		s.append("\ngetOdNumber(): " + getOdNumber());
		s.append("\ngetVersionNumber(): " + getVersionNumber());
		s.append("\ngetType(): " + getType());
		s.append("\ngetExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
	
}
