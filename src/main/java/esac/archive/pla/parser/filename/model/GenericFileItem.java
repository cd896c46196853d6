package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Any file whose name matches no specific data type. Only the name and extension are known.
 */
public class GenericFileItem extends PlaItem {

	private static final long serialVersionUID = -7380542907347563281L;

	public GenericFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * The generic pattern has no groups: the name is cut at its first dot, and the extension is
	 * what follows the last dot.
	 */
	@Override
	public void populate(List<String> groups) {
		String fileName = getFileName();
		int firstDot = fileName.indexOf('.');
		setFileNameWithoutExtension(firstDot < 0 ? fileName : fileName.substring(0, firstDot));
		if (firstDot >= 0) {
			setExtension(fileName.substring(fileName.lastIndexOf('.') + 1));
		}
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- GenericFileItem--");
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetExtension(): ").append(getExtension());
		buffer.append("\ngetFileNameWithoutExtension(): ").append(getFileNameWithoutExtension());
		return buffer.toString();
	}
}
