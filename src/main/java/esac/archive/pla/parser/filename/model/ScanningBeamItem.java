package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Scanning beam item. Its name carries only the base fields.
 */
public class ScanningBeamItem extends PlaItem {

	private static final long serialVersionUID = -1849097021774425634L;

	public ScanningBeamItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
