/*
 * Classifies a file name by asking each ingest data type, in enum declaration order, to parse it,
 * skipping the generic and external-map types, and returns the first item produced. A type that
 * returns null or throws ParseException is passed over. If no type produces an item, the
 * generic-files parser handles the name.
 */
package esac.archive.pla.parser.filename;

import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.text.ParseException;
import java.util.EnumSet;

public class PlaFileNameParser {


	/**
	 * Only static use is intended: any instantiation, including through a subclass constructor,
	 * throws.
	 */
	protected PlaFileNameParser() {
		throw new UnsupportedOperationException();
	}

	public static PlaItem doParseFileName(String fileName) throws Exception {

		PlaItem item = null;

		// The enum order decides precedence, so if two types accept the same name, the earlier
		// constant wins.
		for (PlaIngestDataType plaIngestDataType : EnumSet.allOf(PlaIngestDataType.class)) {
			if (plaIngestDataType.equals(PlaIngestDataType.GENERIC_FILES) ||
				plaIngestDataType.equals(PlaIngestDataType.EXTERNAL_MAP) ||
				plaIngestDataType.equals(PlaIngestDataType.EXTERNAL_MAP_POSTCARD)) {
				continue;
			}
			try {
				if ((item = plaIngestDataType.doParseFileName(fileName)) == null) {
					continue;
				}
			} catch (ParseException pe) {
				continue;
			}
			break;
		}

		if (item == null) {
			return PlaIngestDataType.GENERIC_FILES.doParseFileName(fileName);
		} else {
			return item;
		}
	}

}
