package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Operational file item; the coverage holds the OD number or the covered period.
 */
public class OperationalFileItem extends PlaItem {

	private static final long serialVersionUID = 5695694773181627377L;

	public OperationalFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
