/*
 * Feeds sample product names to PlaFileNameParser.doParseFileName and checks which item class and
 * PlaIngestDataType it picks and which fields it extracts, across maps, simulations, postcards,
 * source lists, timelines and other products. A name that fits a pattern but breaks a rule of its
 * item must raise IllegalStateException, while a typed parse of a name outside the type's pattern
 * raises ParseException. Names that fit no pattern fall to GenericFileItem.
 */
package esac.archive.pla.parser.filename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.util.Arrays;

import org.junit.Test;

import esac.archive.pla.common.constants.PlaDatabaseConstants.PlaCmbType;
import esac.archive.pla.parser.filename.model.*;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaIngestionConstants.SimMapCompSepSubType;
import esac.archive.pla.parser.util.PlaIngestionConstants.SimMapType;

public class PlaFileNameParserTest {

	/**
	 * Insists on the exact item class, not a subclass, and on the very enum constant, with the
	 * name as the failure message so a failing table row can be found; the cast result lets
	 * callers check fields.
	 */
	private static <T extends PlaItem> T parse(String name, Class<T> itemClass, PlaIngestDataType type)
			throws Exception {
		PlaItem item = PlaFileNameParser.doParseFileName(name);
		assertSame(name, itemClass, item.getClass());
		assertSame(name, type, item.getDataType());
		return itemClass.cast(item);
	}

	/**
	 * Only IllegalStateException counts as a rejection: a returned item fails the test, and any
	 * other exception escapes and fails it too.
	 */
	private static void assertRejected(String name) throws Exception {
		try {
			PlaFileNameParser.doParseFileName(name);
			fail("accepted " + name);
		} catch (IllegalStateException expected) {
			// the item refused the name
		}
	}

	@Test
	public void maps() throws Exception {
		// psb passes here because the frequency is 353; the frequency becomes an Integer, the
		// period keeps its dash and number, and R2.02 yields the release number 2.
		FrequencyMapItem freq = parse("HFI_SkyMap_353-psb_2048_R2.02_halfmission-1.fits",
				FrequencyMapItem.class, PlaIngestDataType.MAP_FREQ_MAP);
		assertEquals(Integer.valueOf(353), freq.getFrequency());
		assertEquals("halfmission-1", freq.getMapPeriod());
		assertEquals("2", freq.getReleaseNumber());

		// The method is the part of the ident after the dash.
		CompMapItem comp = parse("COM_CompMap_CMB-smica_2048_R2.01_full.fits",
				CompMapItem.class, PlaIngestDataType.MAP_COMP_MAP);
		assertEquals("smica", comp.getMethod());
		// an ident with digits still takes its standard component name
		CompMapItem dust = parse("COM_CompMap_dust2015-commander_2048_R2.00_full.fits",
				CompMapItem.class, PlaIngestDataType.MAP_COMP_MAP);
		assertEquals("dust", dust.getComponent());

		// The Int and MaskInt endings of the ident select different PlaCmbType constants.
		CmbMapItem cmb = parse("COM_CMB_IQU-smica-field-Int_2048_R2.01_full.fits",
				CmbMapItem.class, PlaIngestDataType.MAP_CMB_MAP);
		assertEquals(PlaCmbType.INT, cmb.getCmbType());
		CmbMapItem cmbMask = parse("COM_CMB_IQU-smica-field-MaskInt_2048_R2.01_full.fits",
				CmbMapItem.class, PlaIngestDataType.MAP_CMB_MAP);
		assertEquals(PlaCmbType.MAKS_INT, cmbMask.getCmbType());

		// The correction type is the ident's suffix in lower case.
		CorrMapItem corr = parse("LFI_CorrMap_030-BPassCorr_0256_R2.01_full.fits",
				CorrMapItem.class, PlaIngestDataType.MAP_CORR_MAP);
		assertEquals("bpasscorr", corr.getCorrType());

		// The category joins the product word with the ident before its dash.
		AncillaryMapItem mask = parse("HFI_Mask_GalPlane-apo0_2048_R2.00.fits",
				AncillaryMapItem.class, PlaIngestDataType.MAP_MASK_MAP);
		assertEquals("Mask_GalPlane", mask.getCategory());

		// Unlike on the frequency map, the ident stays a String here.
		DatesObsMapItem dates = parse("HFI_DatesObs_143_2048_R2.00_full.fits",
				DatesObsMapItem.class, PlaIngestDataType.MAP_DATES_OBS_MAP);
		assertEquals("143", dates.getIdent());
		assertEquals("full", dates.getCoverage());
	}

	@Test
	public void simulatedAndHprMaps() throws Exception {
		// The ident cmb-ffp8-scl splits into simulation type, simulation version and CMB type.
		SimulatedMapItem sim = parse("COM_SimMap_cmb-ffp8-scl_2048_R2.00_full.fits",
				SimulatedMapItem.class, PlaIngestDataType.SIMULATED_MAP);
		assertEquals(SimMapType.CMB, sim.getSimMapType());
		assertEquals("scl", sim.getCmbType());
		assertEquals("ffp8", sim.getSimMapVersion());

		// PR3 simulation names have no R part, yet the release number is 3; the realisation number
		// keeps its leading zeros as a String.
		Pr3SimulatedMapItem pr3 = parse("ffp10_lensed_scl_cmb_143_hm1_mc_00012.fits",
				Pr3SimulatedMapItem.class, PlaIngestDataType.PR3_SIMULATED_MAP);
		assertEquals(SimMapType.CMB, pr3.getSimMapType());
		assertEquals("143", pr3.getFrequency());
		assertEquals("hm1", pr3.getPeriod());
		assertEquals("00012", pr3.getMcRealization());
		assertEquals("3", pr3.getReleaseNumber());
		// the component part is optional
		Pr3SimulatedMapItem plain = parse("ffp10_cmb_143_full_mc_00012.fits",
				Pr3SimulatedMapItem.class, PlaIngestDataType.PR3_SIMULATED_MAP);
		assertEquals(SimMapType.CMB, plain.getSimMapType());
		assertNull(plain.getCmbType());
		// The dx12 family maps to component separation, with noise as its subtype.
		Pr3SimulatedMapItem dx12 = parse("dx12_v3_noise_143_full_mc_00012.fits",
				Pr3SimulatedMapItem.class, PlaIngestDataType.PR3_SIMULATED_MAP);
		assertEquals(SimMapType.COMP_SEPARATION, dx12.getSimMapType());
		assertEquals(SimMapCompSepSubType.NOISE, dx12.getCompSepType());

		// The ident 143-1a-signal splits into frequency, detector and HPR type.
		HprFileItem hpr = parse("HFI_HPR_143-1a-signal_R2.00_full.fits",
				HprFileItem.class, PlaIngestDataType.HPR_FILES);
		assertEquals(Integer.valueOf(143), hpr.getFrequency());
		assertEquals("1a", hpr.getDetector());
		assertEquals("signal", hpr.getHprType());
	}

	@Test
	public void postcards() throws Exception {
		// A postcard's associated item is its name without the image extension.
		PostcardItem map = parse("HFI_SkyMap_143_2048_R2.02_full.png",
				PostcardItem.class, PlaIngestDataType.MAP_POSTCARD);
		assertEquals("HFI_SkyMap_143_2048_R2.02_full", map.getItemAssociated());
		assertTrue(map.getIsCalibrated());
		assertEquals("png", map.getExtension());

		// the third alternative of the cosmology postcard pattern, calibrated by astrometry
		PostcardItem cosmo = parse("COM_CosmoParams_base-plikHM_R2.00_ac.jpg",
				PostcardItem.class, PlaIngestDataType.COSMO_POSTCARD);
		assertEquals("COM_CosmoParams_base-plikHM_R2.00", cosmo.getItemAssociated());
		assertEquals("CosmoParams", cosmo.getType());
		assertFalse(cosmo.getIsCalibrated());

		// The double underscore separates the source list name from the source ident; the Stokes
		// letter is the last part of the ident, and the parent catalogue joins the catalogue name
		// with the major release, 2 from R2.01.
		PostcardSourceItem source = parse("HFI_PCCS_100_R2.01__G123.45+6.78_Q.png",
				PostcardSourceItem.class, PlaIngestDataType.SOURCE_POSTCARD);
		assertEquals("HFI_PCCS_100_R2.01", source.getSourceListAssociated());
		assertEquals("G123.45+6.78_Q", source.getItemAssociated());
		assertEquals("Q", source.getStokes());
		assertEquals("PCCS_2.0", source.getParentCatalogue());

		// The lensing postcard type reports cosmology.postcard as its data type string.
		LensingPkgItem lensing = parse("COM_Lensing_2048_R2.00.png",
				LensingPkgItem.class, PlaIngestDataType.LENSING_PCK_POSTCARD);
		assertEquals("COM_Lensing_2048_R2.00", lensing.getFileNameWithoutExtension());
		assertEquals("cosmology.postcard", lensing.getDataType().getDataType());
	}

	@Test
	public void sourceListsAndTheirDocuments() throws Exception {
		// For the SZ list the parent catalogue puts the catalogue type before the release:
		// PCCS_SZ_2.0 from R2.08.
		SourceListItem list = parse("COM_PCCS_SZ-union_R2.08.fits",
				SourceListItem.class, PlaIngestDataType.SOURCE_LIST);
		assertEquals("PCCS_SZ_2.0", list.getParentCatalogue());
		assertEquals("SZ", list.getCatalogueType());

		// The frequency 030 becomes the Integer 30.
		SourceListItem pccs = parse("LFI_PCCS_030_R2.01.fits", SourceListItem.class, PlaIngestDataType.SOURCE_LIST);
		assertEquals(Integer.valueOf(30), pccs.getFrequency());

		// a source-list name with a document extra ident is a document of that list
		SourceListAssProductItem selection = parse("COM_PCCS_SZ-unionMask_R2.08.fits",
				SourceListAssProductItem.class, PlaIngestDataType.SOURCE_LIST_DOC);
		assertEquals("PCCS_SZ_2.0", selection.getParentCatalogue());

		// Dropping the .descriptor suffix gives the document it describes, and the item is flagged
		// as a descriptor.
		SourceListAssProductItem descriptor = parse("COM_DocPCCS_SZ_R2.00.pdf.descriptor",
				SourceListAssProductItem.class, PlaIngestDataType.SOURCE_LIST_DOC);
		assertEquals("COM_DocPCCS_SZ_R2.00.pdf", descriptor.getDocumentAssociated());
		assertTrue(descriptor.getIsDescriptor());

		// SZ lists need one of their own extra idents
		assertRejected("COM_PCCS_SZ-other_R2.08.fits");
	}

	@Test
	public void timelines() throws Exception {
		// Each row holds a name, the name of the expected PlaIngestDataType constant and the
		// expected TOI type; the OD number keeps its leading zero as a String.
		for (String[] toi : new String[][] {
				{ "HFI_TOI_143-SCI_R2.00_OD0091.fits", "TOI_SCI", "SCI" },
				{ "LFI_TOI_030-PTG_R2.00_OD0091.fits", "TOI_PTG", "PTG" },
				{ "HFI_TOI_143-HK_R2.00_OD0091.fits", "TOI_HK", "HK" } }) {
			PlaItem item = PlaFileNameParser.doParseFileName(toi[0]);
			assertEquals(PlaIngestDataType.valueOf(toi[1]), item.getDataType());
			assertEquals(toi[2], ((TOIFileItem) item).getToiType());
			assertEquals("0091", ((TOIFileItem) item).getOdNumber());
		}

		// AllFreqs expands to the six HFI frequencies.
		TOITaiFileItem tai = parse("HFI_TOI_AllFreqs-TAI_R2.00_OD0091.fits",
				TOITaiFileItem.class, PlaIngestDataType.TOI_TAI);
		assertEquals(Arrays.asList(100, 143, 217, 353, 545, 857), tai.getFrequencies());

		// After the OD number come the coverage and a ringhalf part that sets the flag; the single
		// frequency 030 gives the list [30].
		TOIOffFileItem off = parse("LFI_TOI_030-OFF_R2.00_OD0091-survey-2-ringhalf-1.fits",
				TOIOffFileItem.class, PlaIngestDataType.TOI_OFF);
		assertEquals("0091", off.getOdNumber());
		assertEquals("survey-2", off.getOffCoverage());
		assertTrue(off.getRingHalf());
		assertEquals(Arrays.asList(30), off.getFrequencies());

		// ROI names are tagged TOI_OFF
		TOIOffFileItem roi = parse("HFI_ROI_AllFreqs_R2.00_full-ringhalf-1.fits",
				TOIOffFileItem.class, PlaIngestDataType.TOI_OFF);
		// With no OD part the OD number is the empty string, and AllFreqs gives six frequencies
		// again.
		assertEquals("OFF", roi.getToiType());
		assertEquals("", roi.getOdNumber());
		assertEquals(6, roi.getFrequencies().size());
	}

	@Test
	public void otherProducts() throws Exception {
		// Each row is a name, its exact item class and its type; rows with PlaItem.class expect
		// the base class itself, since parse compares classes with assertSame, and the last row is
		// a name that fits no pattern.
		Object[][] cases = {
				{ "COM_OpFile_AHF_R2.00_0091.fits", OperationalFileItem.class, PlaIngestDataType.OP_FILE_AHF },
				{ "COM_OpFile_SIAM_R2.00.fits", OperationalFileItem.class, PlaIngestDataType.OP_FILE_SIAM },
				{ "COM_OpFile_ORB-20090514-0001_R2.00.fits", LevLofOperationalFileItem.class, PlaIngestDataType.OP_FILE_ORB },
				{ "COM_OpFile_PPL-R_R2.00_20090514-20090520.fits", PplOperationalFileItem.class, PlaIngestDataType.OP_FILE_PPL },
				{ "COM_OpFile_WHRL_R2.00_0091.fits", WhrOperationalFileItem.class, PlaIngestDataType.OP_FILE_WHRL },
				{ "COM_AncData_SREM_R2.00_20090514.fits", AncDataSremItem.class, PlaIngestDataType.ANC_DATA_SREM },
				{ "COM_AncData_FOG_R2.00_20090514.fits", PlaItem.class, PlaIngestDataType.ANC_DATA_FOG },
				{ "PSO_PixOD_143-x.fits", PixelToOdsItem.class, PlaIngestDataType.PIXEL_TO_ODS },
				{ "HFI_ScanBeam_143-1a_R2.00.grd", ScanningBeamItem.class, PlaIngestDataType.SCANNING_BEAM },
				{ "HFI_NoiseCovMat_143_2048_R2.00_full.fits", NoiseCovMatItem.class, PlaIngestDataType.NOISE_COV_MAT },
				{ "COM_Lensing_2048_R2.00.tar.1", LensingPkgItem.class, PlaIngestDataType.LENSING_PKG },
				{ "COM_Compton_SZ_R2.00.fits", ComptonItem.class, PlaIngestDataType.COMPTON },
				{ "LFI_RIMO_R2.50.fits", RimoItem.class, PlaIngestDataType.RIMO },
				{ "COM_Doc_Notes_R2.00.pdf", PlaItem.class, PlaIngestDataType.DOCUMENT },
				{ "COM_Code_Lensing_R2.00.tar", PlaItem.class, PlaIngestDataType.SOFTWARE },
				{ "COM_Likelihood_Plik_R2.00.tar", PlaItem.class, PlaIngestDataType.COSMO_LIKELIHOOD },
				{ "COM_LikelihoodPS_PlikHM-TT_R2.00.fits", LikelihoodPsItem.class, PlaIngestDataType.COSMO_LIKELIHOOD_PS },
				{ "COM_PowerSpect_CMB-TT_R2.02.fits", PlaItem.class, PlaIngestDataType.COSMO_CMB },
				{ "COM_PowerSpect_Dust_R2.02.fits", PlaItem.class, PlaIngestDataType.COSMO_SKY_POWER_SPECT },
				{ "COM_CosmoParams_base_R2.00.tar", PlaItem.class, PlaIngestDataType.COSMO_COSMO_PARAMS },
				{ "COM_CPSummary_base_R2.00.png", PlaItem.class, PlaIngestDataType.COSMO_COSMO_PARAMS_SUMMARY },
				{ "COM_Posh_Desc_R2.00.fits", PlaItem.class, PlaIngestDataType.POSH_DESC },
				{ "PSO_DescProducts_12345678_R2.00.xml", PlaItem.class, PlaIngestDataType.DESCRIPTOR_PRODUCTS },
				{ "COM_LegacyProducts_12345678_R2.00.txt", PlaItem.class, PlaIngestDataType.LEGACY_PRODUCTS },
				{ "COM_FiducialSim_12345678_R2.00.txt", PlaItem.class, PlaIngestDataType.FIDUCIAL_SIM },
				{ "COM_ExternalMapInfo_12345678_R2.00.txt", PlaItem.class, PlaIngestDataType.EXTERNAL_MAP_INFO },
				{ "COM_CosmoParent_12345678_R2.00.xml", PlaItem.class, PlaIngestDataType.COSMO_PARENT },
				{ "COM_MapKeywords_12345678_R2.00.xml", PlaItem.class, PlaIngestDataType.MAP_KEYWORDS },
				{ "COM_SecMaskMapSetter_12345678_R2.00.xml", PlaItem.class, PlaIngestDataType.SEC_MAP_MASK_MAP_SETTER },
				{ "random_file.tar.gz", GenericFileItem.class, PlaIngestDataType.GENERIC_FILES } };
		for (Object[] c : cases) {
			// The class cast is unchecked, but parse checks each class when it runs.
			parse((String) c[0], (Class<? extends PlaItem>) c[1], (PlaIngestDataType) c[2]);
		}

		// The number after the tar extension is the tar id, and the extension stays tar.
		LensingPkgItem part = (LensingPkgItem) PlaFileNameParser.doParseFileName("COM_Lensing_2048_R2.00.tar.1");
		assertEquals("tar", part.getExtension());
		assertEquals("1", part.getTarId());

		// The extra ident keeps its leading dash, and a name with no R part has a null version.
		PixelToOdsItem pixel = (PixelToOdsItem) PlaFileNameParser.doParseFileName("PSO_PixOD_143-x.fits");
		assertEquals("143", pixel.getIdent());
		assertEquals("-x", pixel.getExtraident());
		assertNull(pixel.getVersion());
	}

	@Test
	public void genericFiles() throws Exception {
		GenericFileItem item = parse("random_file.tar.gz", GenericFileItem.class, PlaIngestDataType.GENERIC_FILES);
		// Here the name without extension drops both .tar and .gz, while the extension is only gz.
		assertEquals("random_file", item.getFileNameWithoutExtension());
		assertEquals("gz", item.getExtension());

		// A name with no dot stays whole and has a null extension.
		GenericFileItem noDot = parse("README", GenericFileItem.class, PlaIngestDataType.GENERIC_FILES);
		assertEquals("README", noDot.getFileNameWithoutExtension());
		assertNull(noDot.getExtension());
	}

	@Test
	public void typedParse() throws Exception {
		// A typed parse uses only that type's pattern; BPassCorrected sets the bpassCorr flag.
		PlaItem item = PlaIngestDataType.MAP_FREQ_MAP.doParseFileName("LFI_SkyMap_030-BPassCorrected_1024_R2.01_full.fits");
		assertTrue(((FrequencyMapItem) item).getBpassCorr());
		try {
			// A name outside the type's pattern raises the checked ParseException, not
			// IllegalStateException.
			PlaIngestDataType.MAP_FREQ_MAP.doParseFileName("HFI_Mask_GalPlane-apo0_2048_R2.00.fits");
			fail("a mask map parsed as a frequency map");
		} catch (ParseException expected) {
			// the name does not match the type's pattern
		}
	}

	/**
	 * Each name below fits a pattern but breaks a rule of its item, so assertRejected expects
	 * IllegalStateException for every one.
	 */
	@Test
	public void namesThatMatchButBreakARule() throws Exception {
		// psb only for 353 GHz
		assertRejected("HFI_SkyMap_143-psb_2048_R2.02_full.fits");
		// all frequencies only for HFI
		assertRejected("LFI_TOI_AllFreqs-TAI_R2.00_OD0091.fits");
		// a CMB type part only for CMB simulations
		assertRejected("COM_SimMap_143-scl_2048_R2.00_full.fits");
		// a frequency part twice on a frequency simulation
		assertRejected("COM_SimMap_143-100_2048_R2.00_full.fits");
	}
}
