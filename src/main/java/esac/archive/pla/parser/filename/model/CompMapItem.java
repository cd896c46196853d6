/*
 * Holds the metadata of a component map file. populate first turns the ident into a component name
 * through a table of regular expressions. Then, only when the extra identifier is non-blank, it
 * matches that identifier to derive the method and the field.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class with the Component Map item properties
 *
 */

public class CompMapItem extends PlaItem {

	private static final long serialVersionUID = 919998747572068689L;
    private static final String ALPHANUMERIC = "[a-z0-9\\-]*";
	private final static String FIELD_PATTERN = "field-";
	//maps component names to standard values in data model
	private static Map<String, String> categoryMap =
			new HashMap<String, String>() {
				private static final long serialVersionUID = 2690583865250386074L;
				{
					// Keys are regular expressions tested with String.matches, so each must match
					// the whole lower-cased ident: "thermal-dust" matches this key, and "co21"
					// matches "co\d*".
					put(ALPHANUMERIC + "dust" + ALPHANUMERIC, "dust");
					put("synch" + ALPHANUMERIC, "synchrotron");
					put("(?:i)?qu\\-synchrotron", "synchrotron");
					put("lfreqf" + ALPHANUMERIC, "Lfreqgr");
					put("co\\d*", "co");
				}
			};

	private String component;
	private String method;
	private String field;

	public CompMapItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);

		// Runs before the blank check, so the component is always set; an ident that no key
		// matches is used as is, lower-cased.
		setComponent(obtainCategory().toLowerCase());
		// A null or whitespace-only extra identifier leaves the method and field null.
		if (getExtraident() == null || getExtraident().trim().length() <= 0) {
			return;
		}

		List<String> matchGroupMethod = null;
		try {
			matchGroupMethod = PlaParserUtils.performMatch(PlaFileNamingConstants.COMP_MAP_EXTRAIDENT, getExtraident());
		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}
		// Fewer than three groups, or a failed match, is reported as an invalid name for this
		// file.
		if (matchGroupMethod == null || matchGroupMethod.size() < 3) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}
		// The method is taken, lower-cased, from group 0 only when group 1 is absent.
		if (matchGroupMethod.get(1) == null) {
			setMethod(matchGroupMethod.get(0).toLowerCase());
		}
		// Group 3 gives the field; otherwise the field is the text after the first "field-", e.g.
		// "a_field-pol" gives "pol".
		if (matchGroupMethod.get(3) != null){
		 setField(matchGroupMethod.get(3));
		} else {
			int idx = getExtraident().indexOf(FIELD_PATTERN);
			if (idx > -1) {
				setField(getExtraident().substring(idx + FIELD_PATTERN.length()));
			}
		}
	}

	/**
	 * Returns the standard name of the first key that matches the lower-cased ident, or the raw
	 * ident when none does.
	 */
	private String obtainCategory(){
		for (String p : categoryMap.keySet()) {
			if (getIdent().toLowerCase().matches(p)) {
				return categoryMap.get(p);
			}
		}
		return getIdent();
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- ComponentMapItem--");
		buffer.append(super.toString());
		buffer.append("\ngetComponent(): ").append(getComponent());
		buffer.append("\ngetMethod(): ").append(getMethod());
		buffer.append("\ngetField(): ").append(getField());
		return buffer.toString();
	}
}
