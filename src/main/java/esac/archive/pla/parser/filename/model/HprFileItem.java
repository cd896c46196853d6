/*
 * Holds the metadata of an HPR file. populate matches the ident against the HPR pattern to get the
 * frequency and an optional detector. The HPR type is the extra identifier without its first
 * character.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

/**
 * Class with the HPR file item properties
 *
 */

public class HprFileItem extends PlaItem {

	private static final long serialVersionUID = -7759990762853201785L;

	private Integer frequency;
	private String detector;
	private String hprType;


	public HprFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		List<String> matchGroups = null;

		try {
			matchGroups = PlaParserUtils.performMatch(PlaFileNamingConstants.HPR_FILES_IDENT, getIdent());
		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}
		// A failed match or fewer than two groups is reported as an invalid name for this file.
		if (matchGroups == null || matchGroups.size() < 2) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}

		// Group 0 must be numeric, or parseInt throws NumberFormatException out of populate.
		setFrequency(Integer.parseInt(matchGroups.get(0)));

		if (matchGroups.get(1) != null) {
			setDetector(matchGroups.get(1));
		}
		if (getExtraident() != null) {
			// Drops the first character, e.g. "-abc" gives "abc"; an empty extra identifier makes
			// substring throw.
			setHprType(getExtraident().substring(1));
		}
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public String getHprType() {
		return hprType;
	}

	public void setHprType(String hprType) {
		this.hprType = hprType;
	}

	public String getDetector() {
		return detector;
	}

	public void setDetector(String detector) {
		this.detector = detector;
	}

	/**
	 * Unlike the other items, this omits super.toString() and prints only the HPR fields plus
	 * nside from the base class.
	 */
	public String toString(){

		StringBuffer buffer = new StringBuffer();
		buffer.append("\n-- Hpr File Item--");
		buffer.append("\ngetFrequency: " + getFrequency());
		buffer.append("\ngetDetector:" + getDetector());
		buffer.append("\ngetHprType: " + getHprType());
		buffer.append("\ngetNside: " + getNside());

		return buffer.toString();
	}

}
