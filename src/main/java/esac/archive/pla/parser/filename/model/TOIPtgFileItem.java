/*
 * Gives PTG timeline files their own class with no added state, so populate and toString behave
 * exactly as in TOIFileItem.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * PTG timeline file item.
 */
public class TOIPtgFileItem extends TOIFileItem {

	private static final long serialVersionUID = -6301287150960839871L;

	public TOIPtgFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
