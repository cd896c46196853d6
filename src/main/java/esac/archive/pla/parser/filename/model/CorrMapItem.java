/*
 * Holds the metadata of a correlation map file. populate reuses the frequency-map ident pattern to
 * get the frequency and either a detector or a detector set. It then matches the extra identifier
 * for the correlation type and method. Last, it takes the map period and ring half from the
 * coverage. Every failure in either match step becomes an IllegalStateException naming the file.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

/**
 * Class to store the metadata of Correlation maps
 *
 */


public class CorrMapItem extends PlaItem {

	private static final long serialVersionUID = 6289393012609565513L;
	private Integer frequency;
	private String mapPeriod;
	private String detector;
	private String detectorSet;
	private String corrType;
	private String corrMethod;
	private Integer ringHalf;

	public CorrMapItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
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

	public String getCorrType() {
		return corrType;
	}

	public void setCorrType(String corrType) {
		this.corrType = corrType;
	}

	public String getCorrMethod() {
		return corrMethod;
	}

	public void setCorrMethod(String corrMethod) {
		this.corrMethod = corrMethod;
	}

	public Integer getRingHalf() {
		return ringHalf;
	}

	public void setRingHalf(Integer ringHalf) {
		this.ringHalf = ringHalf;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		List<String> matchGroups = null;

		//Match the ident portion of the filename
		try {
			// The catch below wraps this whole block, so a NumberFormatException from parseInt and
			// the size-check exception both surface with the same "Invalid name" message.
			matchGroups = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_IDENT, getIdent());
			if (matchGroups == null || matchGroups.size() < 3) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}

			setFrequency(Integer.parseInt(matchGroups.get(0)));

			// The first non-null of groups 1 to 4 wins: groups 1 and 4 give a detector, and groups
			// 2 and 3 give a detector set. If the list has no such index, the resulting exception
			// is caught and reported as an invalid name.
			if (matchGroups.get(1) != null) {
				setDetector(matchGroups.get(1));
			} else if (matchGroups.get(2) != null) {
				setDetectorSet(matchGroups.get(2));
			} else if (matchGroups.get(3) != null) {
				setDetectorSet(matchGroups.get(3));
			} else if (matchGroups.get(4) != null) {
				setDetector(matchGroups.get(4));
			}

		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}

		//Match the extraident fields
		try {
			matchGroups = PlaParserUtils.performMatch(PlaFileNamingConstants.CORR_MAP_EXTRAIDENT, getExtraident());
			if (matchGroups == null || matchGroups.size() < 2) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}

			// The type is always lower-cased. A missing method group yields an empty string rather
			// than null, so the method is never null after a successful match.
			setCorrType(matchGroups.get(0).toLowerCase());
			setCorrMethod(matchGroups.get(1) == null ? "" : matchGroups.get(1).toLowerCase());

		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}

		// These come from the base class coverage data, so they are set only after both matches
		// succeed.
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
		buffer.append("\ngetCorrType(): ").append(getCorrType());
		buffer.append("\ngetCorrMethod(): ").append(getCorrMethod());
		buffer.append("\ngetRingHalf(): ").append(getRingHalf());
		return buffer.toString();
	}
}
