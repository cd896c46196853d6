/*
 * Gives HK timeline files their own class; all parsing comes from TOIFileItem, which copies the
 * extra ident into toiType and the coverage into odNumber.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * HK timeline file item.
 */
public class TOIHkFileItem extends TOIFileItem {

	private static final long serialVersionUID = 7741052375618209968L;

	public TOIHkFileItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}
}
