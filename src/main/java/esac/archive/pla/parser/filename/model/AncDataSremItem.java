package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Ancillary SREM data item; the coverage holds the acquisition date.
 */
public class AncDataSremItem extends PlaItem {

	private static final long serialVersionUID = 2049862773425237924L;

	public AncDataSremItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
