package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * PPL operational file item; the coverage holds the two dates of the period.
 */
public class PplOperationalFileItem extends OperationalFileItem {

	private static final long serialVersionUID = 3876204153021776541L;

	public PplOperationalFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
