/*
 * Holds the metadata of a frequency map file. populate reads the frequency and a detector or
 * detector set from the ident. When an extra identifier exists, it also reads the correction
 * flags, the template marker and the field. In that case it allows the psb type only at 353 and
 * forces the "353-all" detector set for non-psb release 3 maps at 353. The period and ring half
 * come from the coverage last.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

/**
 * Class with specific properties for Frequency map item
 *
 */

public class FrequencyMapItem extends PlaItem {

	private static final long serialVersionUID = -6835133000271019673L;
	private final static String HFI_353_DETSET_ALL = "353-all";
	private final static String ZODI_CORR = "ZodiCorrected";
	private final static String BPASS_CORR = "BPassCorrected";
	private final static String PSB_TYPE = "psb";
	private final static String TEMPLATE = "tpl";

	private Integer frequency;
	private String mapPeriod;
	private String detector;
	private String detectorSet;
	private Integer ringHalf;
	/**
	 * zodiCorr is a primitive and defaults to false. bpassCorr stays null without an extra
	 * identifier. tplApplied is only ever set to TRUE, so otherwise it stays null.
	 */
	private boolean zodiCorr;
	private Boolean bpassCorr;
	private Boolean tplApplied;
	private String field;

	public FrequencyMapItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public boolean isZodiCorr() {
		return zodiCorr;
	}

	public void setZodiCorr(boolean zodiCorr) {
		this.zodiCorr = zodiCorr;
	}

	public Boolean getTplApplied() {
		return tplApplied;
	}

	public void setTplApplied(Boolean tplApplied) {
		this.tplApplied = tplApplied;
	}

	public Integer getRingHalf() {
		return ringHalf;
	}

	public void setRingHalf(Integer ringHalf) {
		this.ringHalf = ringHalf;
	}

	public String getMapPeriod() {
		return mapPeriod;
	}

	public void setMapPeriod(String mapPeriod) {
		this.mapPeriod = mapPeriod;
	}

	public String getDetector() {
		return detector;
	}

	public void setDetector(String detector) {
		this.detector = detector;
	}

	public String getDetectorSet() {
		return detectorSet;
	}

	public void setDetectorSet(String detectorSet) {
		this.detectorSet = detectorSet;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Boolean getBpassCorr() {
		return bpassCorr;
	}

	public void setBpassCorr(Boolean bpassCorr) {
		this.bpassCorr = bpassCorr;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		List<String> matchGroups = null;

		//Try to obtain frequency, detector and detectorset as selected group elements of the regex
		try {
			matchGroups = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_IDENT, getIdent());
		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}
		if (matchGroups == null || matchGroups.size() < 3) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}

		// Group 0 must be decimal digits; anything else throws NumberFormatException out of
		// populate.
		setFrequency(Integer.parseInt(matchGroups.get(0)));

		// The first non-null of groups 1 to 4 decides: groups 1 and 4 set the detector, and groups
		// 2 and 3 set the detector set.
		if (matchGroups.get(1) != null) {
			setDetector(matchGroups.get(1));

		} else if (matchGroups.get(2) != null) {
			setDetectorSet(matchGroups.get(2));

		} else if (matchGroups.get(3) != null) {
			setDetectorSet(matchGroups.get(3));

		} else if (matchGroups.get(4) != null) {
			setDetector(matchGroups.get(4));
		}

		// Try to match the extra identifier if present
		if (getExtraident() != null) {

			List<String> matchGroup = null;
			try {
					matchGroup = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_EXTRAIDENT, getExtraident());
			} catch (Exception e) {
					throw new IllegalStateException("Invalid name for " + getFileName());
			}

			if (matchGroup == null || matchGroup.size() < 2) {
					throw new IllegalStateException("Invalid name for " + getFileName());
			}

			// Group 0 is compared case-insensitively with "ZodiCorrected", "BPassCorrected" and
			// "psb", so at most one of the three can hold.
			setZodiCorr(matchGroup.get(0) != null && matchGroup.get(0).equalsIgnoreCase(ZODI_CORR));
			setBpassCorr(matchGroup.get(0) != null && matchGroup.get(0).equalsIgnoreCase(BPASS_CORR));

			boolean isPsb = matchGroup.get(0) != null && PSB_TYPE.equalsIgnoreCase(matchGroup.get(0));
			
			// For example, a psb extra identifier on a 143 map throws here; the frequency is
			// unboxed, so it must already be set.
			if (isPsb && 353 != getFrequency()) {
				throw new IllegalStateException("Invalid name for " + getFileName() + ": psb type are only accepted for 353Ghz maps");
			}

			// This overwrites any detector set read from the ident. For example, release "3",
			// frequency 353 and group 0 "ZodiCorrected" give the detector set "353-all".
			if ("3".equals(getReleaseNumber()) && 353 == getFrequency() && !isPsb) {
				setDetectorSet(HFI_353_DETSET_ALL);
			}

			// Only a case-insensitive "tpl" in group 1 marks the template as applied.
			if (matchGroup.get(1) != null && matchGroup.get(1).equalsIgnoreCase(TEMPLATE)) {
				setTplApplied(Boolean.TRUE);
			}

			setField(matchGroup.get(2));
		}

		// Coverage-derived values are set whether or not an extra identifier was present.
		setMapPeriod(getMapPeriodFromDefCoverage());
		setRingHalf(getRingHalfFromDefCoverage());
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- FrequencyMapItem--");
		buffer.append(super.toString());
		buffer.append("\ngetFrequency(): ").append(getFrequency());
		buffer.append("\ngetDetector(): ").append(getDetector());
		buffer.append("\ngetDetectorSet(): ").append(getDetectorSet());
		buffer.append("\ngetMapPeriod(): ").append(getMapPeriod());
		buffer.append("\ngetRingHalf(): ").append(getRingHalf());
		buffer.append("\nisZodiCorr(): ").append(isZodiCorr());
		buffer.append("\ngetBpassCorr(): ").append(getBpassCorr());
		buffer.append("\ngetField(): ").append(getField());
		buffer.append("\ngetTplApplied(): ").append(getTplApplied());
		return buffer.toString();
	}

}
