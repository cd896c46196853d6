/*
 * Catalog file-name item. The PlaItem constructor calls populate, which requires five captured
 * groups and copies them in order into instrument, type, ident, method and version. No extension
 * group is read, so toString reports the extension cut from the file name by the base
 * getFileNameExtension.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class SourceListItem extends PlaItem {

	private static final long serialVersionUID = -6242825726980446608L;
	
	private String instrument;
	private String type;
	private String ident;
	private String method;
	private String version;
	
	public SourceListItem(String fileName, List<String> capturedGroups) {
		super(fileName, capturedGroups);
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIdent() {
		return ident;
	}

	public void setIdent(String ident) {
		this.ident = ident;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	
	@Override
	public void populate(List<String> capturedGroups) {
		// Groups past the fifth are ignored. Fewer than five, or null, throw
		// IllegalArgumentException out of the constructor, so no item is built.
		if (capturedGroups == null || capturedGroups.size() < 5) {
			throw new IllegalArgumentException("Invalid name for Catalog, expected 5 captured groups from parser");
		}
		setInstrument(capturedGroups.get(0));
		setType(capturedGroups.get(1));
		setIdent(capturedGroups.get(2));
		setMethod(capturedGroups.get(3));
		setVersion(capturedGroups.get(4));
	}
	
	
	
	
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- SourceListItem--");
		s.append("\ngetInstrument(): " + getInstrument());
		s.append("\ngetType(): " + getType());
		s.append("\ngetIdent(): " + getIdent());
		s.append("\ngetMethod(): " + getMethod());
		s.append("\ngetVersion(): " + getVersion());
		// For a name like "x.tar.gz" this prints "gz", because the base method takes the text
		// after the last dot.
		s.append("\ngetExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
	
}
