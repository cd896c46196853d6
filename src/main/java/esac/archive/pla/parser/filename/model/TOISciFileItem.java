/*
 * Gives SCI timeline files their own class; TOIFileItem's populate fills the base fields first,
 * then derives toiType and odNumber from them.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * SCI timeline file item.
 */
public class TOISciFileItem extends TOIFileItem {

	private static final long serialVersionUID = 4180921746403718227L;

	public TOISciFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
