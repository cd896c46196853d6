/*
 * Looks up PlaDataType constants by their data type string, parses sample names into item.model
 * items, and runs PlaItem.main with standard output captured.
 */
package esac.archive.pla.parser.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.ParseException;

import org.junit.Test;

import esac.archive.pla.parser.item.model.FrequencyMapItem;
import esac.archive.pla.parser.item.model.LevLofOperationalFileItem;
import esac.archive.pla.parser.item.model.MapPostcardItem;
import esac.archive.pla.parser.item.model.PlaItem;

public class PlaDataTypeTest {

	@Test
	public void mapPostcard() throws Exception {
		// The string resolves to the map postcard type, whose item holds the map name without the
		// image extension.
		PlaItem item = PlaDataType.get("map.postcard").doParseFile("HFI_SkyMap_143_2048_R2.00_full.png");
		assertSame(MapPostcardItem.class, item.getClass());
		assertEquals("HFI_SkyMap_143_2048_R2.00_full", ((MapPostcardItem) item).getAssociatedMapID());

		// a component map postcard takes the third alternative
		item = PlaDataType.MAP_POSTCARD.doParseFile("COM_CompMap_dust-sevem_2048_R1.00.jpg");
		assertEquals("COM_CompMap_dust-sevem_2048_R1.00", ((MapPostcardItem) item).getAssociatedMapID());
	}

	@Test
	public void typeLookupAndParse() throws Exception {
		// Both spellings of the string resolve, and an unknown string gives null rather than an
		// exception.
		assertSame(PlaDataType.MAP_FREQUENCY_MAP, PlaDataType.get("MAP.FrequencyMap"));
		assertNull(PlaDataType.get("map.unknown"));

		// Frequency 070 becomes 70, the detector keeps its underscore, and the ZodiCorrected
		// suffix sets the flag.
		FrequencyMapItem map = (FrequencyMapItem) PlaDataType.get("map.frequencyMap")
				.doParseFile("LFI_SkyMap_070-18_23_1024_R1.10_survey_2_ZodiCorrected.fits");
		assertEquals(Integer.valueOf(70), map.getFrequency());
		assertEquals("18_23", map.getDetector());
		assertTrue(map.isZodiCorr());

		// The ORB type reads a LOF name, and its date is the digits after the leading letter.
		LevLofOperationalFileItem lof = (LevLofOperationalFileItem) PlaDataType.OP_FILE_ORB
				.doParseFile("P20090514_0001_0002.LOF");
		assertEquals("ORB", lof.getType());
		assertEquals("20090514", lof.getDate());

		try {
			// A FITS name is not an image name, so the postcard parse throws ParseException.
			PlaDataType.MAP_POSTCARD.doParseFile("HFI_SkyMap_143_2048_R2.00_full.fits");
			fail("a map parsed as a postcard");
		} catch (ParseException expected) {
			// not an image name
		}
	}

	@Test
	public void mainParsesItsSample() {
		// main prints to System.out, so the stream is swapped for a buffer and restored in finally
		// even when main throws; the buffer text serves as the failure message.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			PlaItem.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString(), buffer.toString().contains("getMethod(): rulerminimal"));
		assertFalse(buffer.toString().contains("Not found"));
	}
}
