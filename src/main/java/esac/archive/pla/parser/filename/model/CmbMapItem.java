/*
 * Holds the metadata of a CMB map file, filled by populate from the regex groups passed to the
 * base class. populate takes the representation from the ident, then matches the extra identifier
 * to derive the method, field, fgsub frequency and kinetic flag. It then takes the period and ring
 * half from the coverage. Last, it maps the field to a CMB type, with IQU as the default.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.common.constants.PlaDatabaseConstants;
import esac.archive.pla.common.constants.PlaDatabaseConstants.PlaCmbType;
import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class with the CMB map item properties
 *
 */


public class CmbMapItem extends PlaItem {

	private static final long serialVersionUID = 5279053788122979836L;
	private final static String SEVEM_METHOD = "sevem";
	private final static String FGSUB_SEVEM_METHOD = "fgsub-sevem";
	private final static String KINETIC = "kq-resid";
	private final static String FIELD_PATTERN = "field-";

	//Maps informal field name (upper case) to enumerated PlaCmbType values in data model
	private static final Map<String, PlaDatabaseConstants.PlaCmbType> cmbTypePattern =
	new HashMap<String, PlaDatabaseConstants.PlaCmbType>() {
		private static final long serialVersionUID = -2886327351695458126L;
		{
			// Keys are upper case because populate upper-cases the field before looking it up;
			// both "INT" and "I" resolve to INT.
			put("INT", PlaCmbType.INT);
			put("I", PlaCmbType.INT);
			put("POL", PlaCmbType.QU);
			put("MASKINT", PlaCmbType.MAKS_INT);
			put("MASKPOL", PlaCmbType.MASK_POL);
		}
	};

	private String method;
	private String representation;
	private String mapPeriod;
	private Integer ringHalf;
	private String field;
	private PlaCmbType cmbType;
	private Integer fgsubFrequency;
	private Boolean kinetic;

	public CmbMapItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getRepresentation() {
		return representation;
	}

	public void setRepresentation(String representation) {
		this.representation = representation;
	}

	public String getMapPeriod() {
		return mapPeriod;
	}

	public void setMapPeriod(String mapPeriod) {
		this.mapPeriod = mapPeriod;
	}

	public Integer getRingHalf() {
		return ringHalf;
	}

	public void setRingHalf(Integer ringHalf) {
		this.ringHalf = ringHalf;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public PlaCmbType getCmbType() {
		return cmbType;
	}

	public void setCmbType(PlaCmbType cmbType) {
		this.cmbType = cmbType;
	}
	
	public Integer getFgsubFrequency() {
		return fgsubFrequency;
	}

	public void setFgsubFrequency(Integer fgsubFrequency) {
		this.fgsubFrequency = fgsubFrequency;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);

		setRepresentation(getIdent());
		// Set to false first so the flag is never null, even when there is no extra identifier or
		// group 0 is missing.
		setKinetic(Boolean.FALSE);

		//Extract fields belonging to regex items
		if (getExtraident() != null) {
			List<String> matchGroupMethod = null;
			try {
				// Any failure to match, or a result with fewer than two groups, is reported as an
				// IllegalStateException naming the file.
				matchGroupMethod = PlaParserUtils.performMatch(PlaFileNamingConstants.CMB_MAP_EXTRAIDENT, getExtraident());
			} catch (Exception e) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			if (matchGroupMethod == null || matchGroupMethod.size() < 2) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}

			// The method is taken, lower-cased, from group 1 only when group 2 is absent;
			// otherwise it keeps its previous value.
			if (matchGroupMethod.get(2) == null) {
				setMethod(matchGroupMethod.get(1).toLowerCase());
			}

			// Group 4 supplies the field when captured; otherwise the field is the text after the
			// first "field-" in the extra identifier, e.g. "x_field-Int" gives "Int". With
			// neither, the field stays null.
			if (matchGroupMethod.get(4) != null){
			 setField(matchGroupMethod.get(4));
			} else {
				int idx = getExtraident().indexOf(FIELD_PATTERN);
				if (idx > -1) {
					setField(getExtraident().substring(idx + FIELD_PATTERN.length()));
				}
			}

			// A sevem method whose extra identifier contains "fgsub-sevem" becomes fgsub-sevem.
			// Group 0 is split on hyphens, and its first piece becomes the frequency only if there
			// are at least two pieces: "100-x" gives 100, while "100" leaves the frequency null. A
			// non-numeric first piece throws NumberFormatException.
			if (matchGroupMethod.get(0) != null) {
				if (method.equalsIgnoreCase(SEVEM_METHOD) &&
					getExtraident().toLowerCase().contains(FGSUB_SEVEM_METHOD)) {
					setMethod(FGSUB_SEVEM_METHOD);
					String[] auxItems = matchGroupMethod.get(0).split("-");
					if (auxItems.length > 1) {
						setFgsubFrequency(Integer.valueOf(auxItems[0]));
					}
				}
				// Case-insensitive: any group 0 containing "kq-resid" marks the map as kinetic.
				setKinetic(matchGroupMethod.get(0).toLowerCase().contains(KINETIC));
			}
		}

		// Both values are derived by the base class from its coverage data, so super.populate must
		// have run first.
		setMapPeriod(getMapPeriodFromDefCoverage());
		setRingHalf(getRingHalfFromDefCoverage());

		//Assign CMB data type--> Known fields are assigned directly
		//while undefined values fall back to IQU
		if ( getField() != null && cmbTypePattern.containsKey(getField().toUpperCase()) ) {
			setCmbType(cmbTypePattern.get(getField().toUpperCase()));
		} else {	//default
			setCmbType(PlaCmbType.IQU);
		}
	}

	public Boolean getKinetic() {
		return kinetic;
	}

	public void setKinetic(Boolean kinetic) {
		this.kinetic = kinetic;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- CmbMapItem--");
		buffer.append(super.toString());
		buffer.append("\ngetRepresentation(): ").append(getRepresentation());
		buffer.append("\ngetMethod(): ").append(getMethod());
		buffer.append("\ngetMapPeriod(): ").append(getMapPeriod());
		buffer.append("\ngetRingHalf(): ").append(getRingHalf());
		buffer.append("\ngetField(): ").append(getField());
		buffer.append("\ngetCmbType(): ").append(getCmbType());
		buffer.append("\ngetKinetic(): ").append(getKinetic());
		// The fgsub frequency line is printed only when the sevem split produced a value.
		if (getFgsubFrequency() != null) {
			buffer.append("\ngetFgsubFrequency(): ").append(getFgsubFrequency());
		}
		return buffer.toString();
	}

}
