package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Lensing package files and their postcards. A package may be split into numbered tar parts,
 * e.g. "COM_Lensing_2048_R2.00.tar.1".
 */
public class LensingPkgItem extends PlaItem {

	private static final long serialVersionUID = -5164633930410751148L;

	/** Number of the tar part, null when the package is not split */
	private String tarId;

	public LensingPkgItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public String getTarId() {
		return tarId;
	}

	public void setTarId(String tarId) {
		this.tarId = tarId;
	}

	/**
	 * Replaces the inherited layout without calling super and reads eight groups.
	 */
	@Override
	public void populate(List<String> groups) {
		if (groups == null || groups.size() < 8) {
			throw new IllegalArgumentException("Invalid name for [" + getFileName() + "], expected  " + 8 + " groups from parser and found " + (groups==null?0:groups.size()));
		}
		setFileNameWithoutExtension(groups.get(0));
		setOrigin(groups.get(1));
		setType(groups.get(2));
		setIdent(groups.get(3));
		setNside(groups.get(4));
		setVersion(groups.get(5));
		setExtension(groups.get(6));
		setTarId(groups.get(7));
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- LensingPkgItem--");
		buffer.append(super.toString());
		buffer.append("\ngetTarId(): ").append(getTarId());
		return buffer.toString();
	}
}
