package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Dates-of-observation map item. Its name carries only the base fields.
 */
public class DatesObsMapItem extends PlaItem {

	private static final long serialVersionUID = -3458224518716327690L;

	public DatesObsMapItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
