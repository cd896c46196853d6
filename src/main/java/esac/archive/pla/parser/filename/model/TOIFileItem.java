package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.Arrays;
import java.util.List;

/**
 * Base item for Planck timeline (TOI) files. The extra ident names the TOI type (SCI, PTG, HK,
 * TAI, OFF) and the coverage holds the OD number.
 */
public class TOIFileItem extends PlaItem {

	private static final long serialVersionUID = -2570514781357712095L;

	/** Frequencies of all HFI bands */
	protected static final List<Integer> HFI_FREQS = Arrays.asList(100, 143, 217, 353, 545, 857);

	private String toiType;
	private String odNumber;

	public TOIFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public String getToiType() {
		return toiType;
	}

	public void setToiType(String toiType) {
		this.toiType = toiType;
	}

	public String getOdNumber() {
		return odNumber;
	}

	public void setOdNumber(String odNumber) {
		this.odNumber = odNumber;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		setToiType(getExtraident());
		setOdNumber(getCoverage());
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		buffer.append("\ngetToiType(): ").append(getToiType());
		buffer.append("\ngetOdNumber(): ").append(getOdNumber());
		return buffer.toString();
	}
}
