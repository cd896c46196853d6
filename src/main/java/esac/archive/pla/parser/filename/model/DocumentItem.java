/*
 * Holds the metadata of a document file, using only what the base class populate extracts.
 * toString prints just a header and the data type string, without the base class fields.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Class to encapsulate the metadata for Documents ingestion
 *
 */

public class DocumentItem extends PlaItem {

	private static final long serialVersionUID = -999487571566052345L;

	public DocumentItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- DocumentItem--");
		// DataType
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		return buffer.toString();
	}
}
