/*
 * Gives WHRH and WHRL operational files their own class; it adds no fields or overrides, so
 * parsing and printing follow the PlaItem base class unchanged.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * WHRH and WHRL operational file item.
 */
public class WhrOperationalFileItem extends OperationalFileItem {

	private static final long serialVersionUID = -8811432179058003017L;

	public WhrOperationalFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
