/*
 * Fills a pixel-to-ODs item from the six groups its name pattern captures, in order: name without
 * extension, origin, type, ident, extra ident and extension. It sets no version or coverage.
 * toString prints only those fields, so it does not call the inherited one.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Pixel-to-ODs files, e.g. "PSO_PixOD_143.fits". Their names carry no version.
 */
public class PixelToOdsItem extends PlaItem {

	private static final long serialVersionUID = 8150962704113574563L;

	public PixelToOdsItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * Replaces the inherited layout without calling super and reads six groups.
	 */
	@Override
	public void populate(List<String> groups) {
		// Null or fewer than six groups fail with the count found, 0 for null; groups past the
		// sixth are ignored.
		if (groups == null || groups.size() < 6) {
			throw new IllegalArgumentException("Invalid name for [" + getFileName() + "], expected  " + 6 + " groups from parser and found " + (groups==null?0:groups.size()));
		}
		setFileNameWithoutExtension(groups.get(0));
		setOrigin(groups.get(1));
		setType(groups.get(2));
		setIdent(groups.get(3));
		setExtraident(groups.get(4));
		setExtension(groups.get(5));
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- PixelToOdsItem--");
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetOrigin(): ").append(getOrigin());
		buffer.append("\ngetIdent(): ").append(getIdent());
		buffer.append("\ngetExtraident: ").append(getExtraident());
		buffer.append("\ngetExtension(): ").append(getExtension());
		buffer.append("\ngetFileNameWithoutExtension(): ").append(getFileNameWithoutExtension());
		return buffer.toString();
	}
}
