/*
 * Matches sample names against PlaDataTypePattern regexes through PlaParserUtils.performMatch and
 * checks the captured groups by position, so adding a capture group to a pattern shifts these
 * indexes.
 */
package esac.archive.pla.parser.filename;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import esac.archive.pla.parser.util.PlaParserUtils;

public class PlaDataTypePatternTest {

	@Test
	public void frequencyMapPatternSplitsAName() throws Exception {
		List<String> groups = PlaParserUtils.performMatch(PlaDataTypePattern.FREQUENCY_MAP,
				"HFI_SkyMap_143-ds1_2048_R2.02_full_ac.fits.gz");
		// Index 0 holds the name up to the coverage, without the _ac suffix and the extensions;
		// index 10 is the last extension.
		assertEquals("HFI_SkyMap_143-ds1_2048_R2.02_full", groups.get(0));
		assertEquals("HFI", groups.get(1));
		assertEquals("143-ds1", groups.get(3));
		assertEquals("R2.02", groups.get(6));
		assertEquals("ac", groups.get(8));
		assertEquals("gz", groups.get(10));
	}

	@Test
	public void rimoPatternKeepsTheWholeIdentification() throws Exception {
		List<String> groups = PlaParserUtils.performMatch(PlaDataTypePattern.RIMO_FILE_PATTERN,
				"LFI_RIMO_DX11_R2.50.fits");
		assertEquals("DX11", groups.get(3));
		assertEquals("R2.50", groups.get(4));
	}
}
