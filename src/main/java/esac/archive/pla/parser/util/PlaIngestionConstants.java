/*
 * Defines the status strings used during import and ingestion, and the enums that describe PLA
 * data products. PlaIngestDataType gives each ingestible product a dotted data-type key and a
 * file-name pattern from PlaFileNamingConstants. Its doParseFileName method matches a file name
 * against that pattern through PlaParserUtils.performMatch and passes the captured groups to an
 * item class chosen for that constant. The simulated-map enums are plain value sets with no fields
 * or behaviour.
 */
package esac.archive.pla.parser.util;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.filename.model.AncDataSremItem;
import esac.archive.pla.parser.filename.model.AncillaryMapItem;
import esac.archive.pla.parser.filename.model.CmbMapItem;
import esac.archive.pla.parser.filename.model.CompMapItem;
import esac.archive.pla.parser.filename.model.ComptonItem;
import esac.archive.pla.parser.filename.model.CorrMapItem;
import esac.archive.pla.parser.filename.model.DatesObsMapItem;
import esac.archive.pla.parser.filename.model.FrequencyMapItem;
import esac.archive.pla.parser.filename.model.GenericFileItem;
import esac.archive.pla.parser.filename.model.HprFileItem;
import esac.archive.pla.parser.filename.model.LensingPkgItem;
import esac.archive.pla.parser.filename.model.LevLofOperationalFileItem;
import esac.archive.pla.parser.filename.model.LikelihoodPsItem;
import esac.archive.pla.parser.filename.model.NoiseCovMatItem;
import esac.archive.pla.parser.filename.model.OperationalFileItem;
import esac.archive.pla.parser.filename.model.PixelToOdsItem;
import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.parser.filename.model.PostcardItem;
import esac.archive.pla.parser.filename.model.PostcardSourceItem;
import esac.archive.pla.parser.filename.model.PplOperationalFileItem;
import esac.archive.pla.parser.filename.model.Pr3SimulatedMapItem;
import esac.archive.pla.parser.filename.model.RimoItem;
import esac.archive.pla.parser.filename.model.ScanningBeamItem;
import esac.archive.pla.parser.filename.model.SimulatedMapItem;
import esac.archive.pla.parser.filename.model.SourceListAssProductItem;
import esac.archive.pla.parser.filename.model.SourceListItem;
import esac.archive.pla.parser.filename.model.TOIHkFileItem;
import esac.archive.pla.parser.filename.model.TOIOffFileItem;
import esac.archive.pla.parser.filename.model.TOIPtgFileItem;
import esac.archive.pla.parser.filename.model.TOISciFileItem;
import esac.archive.pla.parser.filename.model.TOITaiFileItem;
import esac.archive.pla.parser.filename.model.WhrOperationalFileItem;

import java.text.ParseException;
import java.util.List;

/**
 *
 * Place all constant in this class
 */
public class PlaIngestionConstants {

	// Status to ingest in PLA
	public static final String IMPORT_FAILED = "IMPORT_FAILED";
	public static final String IMPORTED = "IMPORTED";
	public static final String IMPORTING = "IMPORTING";

	/**
	 * Ingestion-stage statuses, kept as a separate group of plain strings from the import statuses
	 * above.
	 */
	public static final String INGEST_FAILED = "INGEST_FAILED";
	public static final String READY_TO_INGEST = "READY_TO_INGEST";
	public static final String INGESTED = "INGESTED";
	public static final String INGESTING = "INGESTING";

	/**
	 * Neither the key nor the pattern identifies a constant on its own. COSMO_POSTCARD and
	 * LENSING_PCK_POSTCARD share "cosmology.postcard", SIMULATED_MAP and PR3_SIMULATED_MAP share
	 * "simulated_map", and TOI_OFF and TOI_ROI share "toi.off". EXTERNAL_MAP and GENERIC_FILES
	 * both use the GENERIC_FILE pattern. Any lookup must therefore go through the constant itself.
	 */
	public enum PlaIngestDataType {

		MAP_MASK_MAP("map.maskMap", PlaFileNamingConstants.FileNamePattern.MASK_MAP),
		SEC_MAP_MASK_MAP_SETTER("map.secMaskMapSetter", PlaFileNamingConstants.FileNamePattern.SEC_MASK_MAP_SETTER),
		MAP_FREQ_MAP("map.frequencyMap", PlaFileNamingConstants.FileNamePattern.FREQUENCY_MAP),
		MAP_COMP_MAP("map.componentMap", PlaFileNamingConstants.FileNamePattern.COMPONENT_MAP),
		MAP_CORR_MAP("map.corrMap", PlaFileNamingConstants.FileNamePattern.CORR_MAP),
		MAP_CMB_MAP("map.cmbMap", PlaFileNamingConstants.FileNamePattern.CMB_MAP),
		MAP_DATES_OBS_MAP("map.datesObsMap", PlaFileNamingConstants.FileNamePattern.DATES_OBS_MAP),
		MAP_POSTCARD("map.postcard", PlaFileNamingConstants.FileNamePattern.POSTCARD_MAP),
		/**
		 * Uses the same GENERIC_FILE pattern as GENERIC_FILES, but doParseFileName has no case for
		 * it. It reaches the default branch and yields a plain PlaItem, not a GenericFileItem.
		 */
		EXTERNAL_MAP("map.externalMap", PlaFileNamingConstants.FileNamePattern.GENERIC_FILE),
		EXTERNAL_MAP_POSTCARD("map.externalMap.postcard", PlaFileNamingConstants.FileNamePattern.POSTCARD_EXTERNAL_MAP),
		COSMO_CMB("cosmology.cmb_angular_power_spectra", PlaFileNamingConstants.FileNamePattern.COSMO_CMB),
		COSMO_COSMO_PARAMS("cosmology.cosmological_parameters",
				PlaFileNamingConstants.FileNamePattern.COSMO_COSMO_PARAMS),
		COSMO_COSMO_PARAMS_SUMMARY("cosmology.cosmological_parameters_summary",
				PlaFileNamingConstants.FileNamePattern.COSMO_COSMO_PARAMS_SUMMARY),
		COSMO_SKY_POWER_SPECT("cosmology.sky_power_spectra_and_cov_mat",
				PlaFileNamingConstants.FileNamePattern.COSMO_POWER_SPECT),
		COSMO_LIKELIHOOD("cosmology.likelihood", PlaFileNamingConstants.FileNamePattern.COSMO_LIKELIHOOD),
		COSMO_LIKELIHOOD_PS("cosmology.likelihood_ps", PlaFileNamingConstants.FileNamePattern.COSMO_LIKELIHOOD_PS),
		COSMO_POSTCARD("cosmology.postcard", PlaFileNamingConstants.FileNamePattern.POSTCARD_COSMO),
		NOISE_COV_MAT("noise.cov.mat", PlaFileNamingConstants.FileNamePattern.NOISE_COV_MAT),
		LENSING_PKG("lensing.pckg", PlaFileNamingConstants.FileNamePattern.LENSING_PKG),
		/**
		 * Shares the key "cosmology.postcard" with COSMO_POSTCARD. Despite that, doParseFileName
		 * builds a LensingPkgItem for it, not a PostcardItem.
		 */
		LENSING_PCK_POSTCARD("cosmology.postcard", PlaFileNamingConstants.FileNamePattern.POSTCARD_LENSING_PCK),
		COMPTON("compton", PlaFileNamingConstants.FileNamePattern.COMPTON),
		SOURCE_LIST_DOC("catalog.document", PlaFileNamingConstants.FileNamePattern.DOCUMENT_SOURCE_LIST),
		SOURCE_LIST("catalog.source_list", PlaFileNamingConstants.FileNamePattern.SOURCE_LIST),
		SOURCE_POSTCARD("catalog.source.postcard", PlaFileNamingConstants.FileNamePattern.POSTCARD_SOURCE),
		POSH_CAT("posh.table", PlaFileNamingConstants.FileNamePattern.POSH_CAT),
		POSH_DOC("posh.document", PlaFileNamingConstants.FileNamePattern.POSH_DOC),
		POSH_DESC("posh.descriptor", PlaFileNamingConstants.FileNamePattern.POSH_DESC),
		OP_FILE_AHF("operational_file.AHF", PlaFileNamingConstants.FileNamePattern.OP_FILE_AHF),
		OP_FILE_APS("operational_file.APS", PlaFileNamingConstants.FileNamePattern.OP_FILE_APS),
		OP_FILE_DHF("operational_file.DHF", PlaFileNamingConstants.FileNamePattern.OP_FILE_DHF),
		OP_FILE_DQRH("operational_file.DQRH", PlaFileNamingConstants.FileNamePattern.OP_FILE_DQRH),
		OP_FILE_DQRL("operational_file.DQRL", PlaFileNamingConstants.FileNamePattern.OP_FILE_DQRL),
		OP_FILE_FAHF("operational_file.FAHF", PlaFileNamingConstants.FileNamePattern.OP_FILE_FAHF),

		OP_FILE_GHF("operational_file.GHF", PlaFileNamingConstants.FileNamePattern.OP_FILE_GHF),
		OP_FILE_LEV("operational_file.LEV", PlaFileNamingConstants.FileNamePattern.OP_FILE_LEV),

		OP_FILE_ORB("operational_file.ORB", PlaFileNamingConstants.FileNamePattern.OP_FILE_ORB),
		OP_FILE_PPL("operational_file.PPL", PlaFileNamingConstants.FileNamePattern.OP_FILE_PPL),
		OP_FILE_SIAM("operational_file.SIAM", PlaFileNamingConstants.FileNamePattern.OP_FILE_SIAM),
		OP_FILE_WHRH("operational_file.WHRH", PlaFileNamingConstants.FileNamePattern.OP_FILE_WHRH),
		OP_FILE_WHRL("operational_file.WHRL", PlaFileNamingConstants.FileNamePattern.OP_FILE_WHRL),
		ANC_DATA_SREM("ancillary_data.SREM", PlaFileNamingConstants.FileNamePattern.ANC_DATA_SREM),
		ANC_DATA_FOG("ancillary_data.FOG", PlaFileNamingConstants.FileNamePattern.ANC_DATA_FOG),

		SOFTWARE("software", PlaFileNamingConstants.FileNamePattern.SOFTWARE),
		RIMO("rimo", PlaFileNamingConstants.FileNamePattern.RIMO),
		DOCUMENT("document", PlaFileNamingConstants.FileNamePattern.DOCUMENT),
		SIMULATED_MAP("simulated_map", PlaFileNamingConstants.FileNamePattern.SIMULATED_MAP),

		/**
		 * Shares the key "simulated_map" with SIMULATED_MAP. The parser tells the two apart only
		 * by the constant and builds a Pr3SimulatedMapItem here.
		 */
		PR3_SIMULATED_MAP("simulated_map", PlaFileNamingConstants.FileNamePattern.PR3_SIMULATED_MAP),

		TOI_SCI("toi.sci", PlaFileNamingConstants.FileNamePattern.TOI_SCI),
		TOI_PTG("toi.ptg", PlaFileNamingConstants.FileNamePattern.TOI_PTG),
		TOI_TAI("toi.tai", PlaFileNamingConstants.FileNamePattern.TOI_TAI),
		TOI_OFF("toi.off", PlaFileNamingConstants.FileNamePattern.TOI_OFF),
		TOI_HK("toi.hk", PlaFileNamingConstants.FileNamePattern.TOI_HK),
		/**
		 * Shares the key "toi.off" with TOI_OFF but has its own TOI_ROI pattern. Parsing produces
		 * a TOIOffFileItem tagged as TOI_OFF.
		 */
		TOI_ROI("toi.off", PlaFileNamingConstants.FileNamePattern.TOI_ROI),

		HPR_FILES("hpr_files", PlaFileNamingConstants.FileNamePattern.HPR_FILES),
		PIXEL_TO_ODS("pixel_to_ods", PlaFileNamingConstants.FileNamePattern.PIXEL_TO_ODS),
		GENERIC_FILES("generic_files", PlaFileNamingConstants.FileNamePattern.GENERIC_FILE),
		SCANNING_BEAM("scanning_beam", PlaFileNamingConstants.FileNamePattern.SCANNING_BEAM),

		DESCRIPTOR_PRODUCTS("descriptor_products", PlaFileNamingConstants.FileNamePattern.DESCRIPTOR_PRODUCTS),
		LEGACY_PRODUCTS("legacy_products", PlaFileNamingConstants.FileNamePattern.LEGACY_PRODUCTS),
		FIDUCIAL_SIM("fiducial_sim", PlaFileNamingConstants.FileNamePattern.FIDUCIAL_SIMULATIONS),
		EXTERNAL_MAP_INFO("external_map.info", PlaFileNamingConstants.FileNamePattern.EXTERNAL_MAP_INFO),
		COSMO_PARENT("cosmology.parent", PlaFileNamingConstants.FileNamePattern.COSMO_PARENT),
		MAP_KEYWORDS("map.keywords", PlaFileNamingConstants.FileNamePattern.MAP_KEYWORDS);

		/**
		 * Both fields are set only by the constructor and never reassigned in the code shown.
		 */
		private String dataType;
		private PlaFileNamingConstants.FileNamePattern fileNamePattern;

		PlaIngestDataType(String dataType, PlaFileNamingConstants.FileNamePattern fileNamePattern) {
			this.dataType = dataType;
			this.fileNamePattern = fileNamePattern;
		}

		public String getDataType() {
			return dataType;
		}

		/**
		 * Returns the raw pattern string, not the FileNamePattern constant. doParseFileName passes
		 * this string straight to performMatch.
		 */
		public String getFileNamePattern() {
			return fileNamePattern.getPattern();
		}

		/**
		 * Each call matches fileName against this constant's pattern and returns a new item built
		 * from the captured groups. The item class is chosen per constant, and any constant
		 * without a case of its own gets a base PlaItem.
		 */
		public PlaItem doParseFileName(String fileName) throws ParseException {
			// The match runs before the switch, so every branch, including the generic ones,
			// depends on the groups from this constant's pattern. The SOURCE_LIST special case
			// still runs this match but then discards its groups.
			List<String> groups = PlaParserUtils.performMatch(getFileNamePattern(), fileName);

			// Several constants share one item class. MAP_POSTCARD and COSMO_POSTCARD give
			// PostcardItem, and OP_FILE_LEV and OP_FILE_ORB give LevLofOperationalFileItem.
			// EXTERNAL_MAP, EXTERNAL_MAP_POSTCARD, the COSMO_CMB, COSMO_COSMO_PARAMS,
			// COSMO_COSMO_PARAMS_SUMMARY, COSMO_SKY_POWER_SPECT and COSMO_LIKELIHOOD constants,
			// the three POSH constants, ANC_DATA_FOG, SOFTWARE and DOCUMENT have no case. They all
			// fall to the default branch.
			switch (this) {
				case ANC_DATA_SREM:
					return new AncDataSremItem(fileName, this, groups);

				case GENERIC_FILES:
					return new GenericFileItem(fileName, this, groups);

				case MAP_MASK_MAP:
					return new AncillaryMapItem(fileName, this, groups);
				case MAP_COMP_MAP:
					return new CompMapItem(fileName, this, groups);
				case MAP_CORR_MAP:
					return new CorrMapItem(fileName, this, groups);
				case MAP_CMB_MAP:
					return new CmbMapItem(fileName, this, groups);
				case MAP_FREQ_MAP:
					return new FrequencyMapItem(fileName, this, groups);
				case MAP_DATES_OBS_MAP:
					return new DatesObsMapItem(fileName, this, groups);

				case SIMULATED_MAP:
					return new SimulatedMapItem(fileName, this, groups);
				case PR3_SIMULATED_MAP:
					return new Pr3SimulatedMapItem(fileName, this, groups);

				case HPR_FILES:
					return new HprFileItem(fileName, this, groups);

				case MAP_POSTCARD:
				case COSMO_POSTCARD:
					return new PostcardItem(fileName, this, groups);
				// LEV and ORB operational files use a different item class from the other
				// operational files listed below. Moving a constant between these groups changes
				// which class interprets its groups.
				case OP_FILE_LEV:
				case OP_FILE_ORB:
					return new LevLofOperationalFileItem(fileName, this, groups);
				case OP_FILE_AHF:
				case OP_FILE_APS:
				case OP_FILE_DHF:
				case OP_FILE_DQRH:
				case OP_FILE_DQRL:
				case OP_FILE_FAHF:
				case OP_FILE_GHF:
				case OP_FILE_SIAM:
					return new OperationalFileItem(fileName, this, groups);
				case OP_FILE_PPL:
					return new PplOperationalFileItem(fileName, this, groups);
				case OP_FILE_WHRH:
				case OP_FILE_WHRL:
					return new WhrOperationalFileItem(fileName, this, groups);
				case PIXEL_TO_ODS:
					return new PixelToOdsItem(fileName, this, groups);
				case RIMO:
					return new RimoItem(fileName, this, groups);
				case NOISE_COV_MAT:
					return new NoiseCovMatItem(fileName, this, groups);
				case LENSING_PKG:
				case LENSING_PCK_POSTCARD:
					return new LensingPkgItem(fileName, this, groups);
				case COMPTON:
					return new ComptonItem(fileName, this, groups);
				case COSMO_LIKELIHOOD_PS:
					return new LikelihoodPsItem(fileName, this, groups);
				case SCANNING_BEAM:
					return new ScanningBeamItem(fileName, this, groups);
				case SOURCE_LIST:
					// String.matches needs the whole file name to match
					// SPECIAL_SOURCE_LIST_PATTERN. When it does, the item is tagged
					// SOURCE_LIST_DOC instead of SOURCE_LIST and is built from a second match
					// against the special pattern. A name parsed as SOURCE_LIST can therefore come
					// back as a source-list document item.
					if (fileName.matches(PlaFileNamingConstants.SPECIAL_SOURCE_LIST_PATTERN)) {

						// The groups passed here come from the special pattern, not from the
						// SOURCE_LIST pattern matched earlier. SourceListAssProductItem receives
						// the same kind of groups it would get from a direct SOURCE_LIST_DOC parse
						// only if the two patterns capture alike.
						return new SourceListAssProductItem(fileName, SOURCE_LIST_DOC,
								PlaParserUtils.performMatch(PlaFileNamingConstants.SPECIAL_SOURCE_LIST_PATTERN, fileName));
					} else {
						return new SourceListItem(fileName, this, groups);
					}
				case SOURCE_LIST_DOC:
					return new SourceListAssProductItem(fileName, this, groups);
				case SOURCE_POSTCARD:
					return new PostcardSourceItem(fileName, this, groups);
				case TOI_SCI:
					return new TOISciFileItem(fileName, this, groups);
				case TOI_PTG:
					return new TOIPtgFileItem(fileName, this, groups);
				case TOI_HK:
					return new TOIHkFileItem(fileName, this, groups);
				case TOI_TAI:
					return new TOITaiFileItem(fileName, this, groups);
				// TOI_OFF and TOI_ROI build the same item type. The type is always passed as
				// TOI_OFF, so a ROI file ends up tagged as OFF.
				case TOI_OFF:
				case TOI_ROI:
					return new TOIOffFileItem(fileName, TOI_OFF, groups);

				// Generic one
				case DESCRIPTOR_PRODUCTS:
				// These constants produce exactly the same plain PlaItem as the default branch.
				// Removing any of them from this list would not change the result.
				case SEC_MAP_MASK_MAP_SETTER:
				case COSMO_PARENT:
				case LEGACY_PRODUCTS:
				case FIDUCIAL_SIM:
				case EXTERNAL_MAP_INFO:
				case MAP_KEYWORDS:
					return new PlaItem(fileName, this, groups);
				default:
					return new PlaItem(fileName, this, groups);
			}
		}
	}

	/**
	 * A value set with no fields. Each constant carries only its name and ordinal, so reordering
	 * the constants changes their ordinals.
	 */
	public enum SimMapType {
		FREQUENCY_MAP,
		CMB,
		NOISE,
		FOREGROUND,
		SKY,
		TOTAL,
		COMP_SEPARATION,
		LENSING
	};

	/**
	 * CMB and NOISE here are distinct from the constants of the same name in SimMapType. Values of
	 * the two enums never compare equal, even when their names match.
	 */
	public enum SimMapCompSepSubType {
		CMB,
		NOISE,
		CMB_FGSUB_SEVEM,
		NOISE_FGSUB_SEVEM,
		CMB_SMICA_NOSZ,
		NOISE_SMICA_NOSZ
	}

	/**
	 * Two stage values with no fields or behaviour, available to code that labels simulated maps
	 * by stage.
	 */
	public enum SimMapPsmStage {
		OBSERVATIONS,
		SKYINBANDS
	};

}
