package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Compton parameter item. Its name carries only the base fields.
 */
public class ComptonItem extends PlaItem {

	private static final long serialVersionUID = 2719735530185436092L;

	public ComptonItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
