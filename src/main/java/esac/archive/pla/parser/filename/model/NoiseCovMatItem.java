package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Noise covariance matrix item. Its name carries only the base fields.
 */
public class NoiseCovMatItem extends PlaItem {

	private static final long serialVersionUID = 6014428961307357121L;

	public NoiseCovMatItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
