package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * LEV and ORB operational file item; the extra ident holds the date and time.
 */
public class LevLofOperationalFileItem extends OperationalFileItem {

	private static final long serialVersionUID = -4622196384705190273L;

	public LevLofOperationalFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
