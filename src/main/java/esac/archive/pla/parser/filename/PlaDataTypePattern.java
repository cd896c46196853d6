package esac.archive.pla.parser.filename;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <h3>Data Types</h3>
 * Regular expressions containing the possible filename patterns for the different data types.
 * Separate regular expressions are provided for files whose extension is
 * <b>png</b> or <b>jpg</b>.
 *
 */
public class PlaDataTypePattern {
    /**
     * Declared before the static block on purpose. Static initialisers run in textual order and
     * setPropertiesFile logs through this field, so moving it lower would leave it null while the
     * class loads.
     */
    private static Log logger = LogFactory.getLog(PlaDataTypePattern.class);

    /**
     * Assigned in the static block, which runs before the non-final pattern fields below call
     * getProperty.
     */
    private static final Properties properties;
    /**
     * Keys in parser.properties; each value, when present, replaces the matching built-in
     * alternation list.
     */
    private static final String COMP_MAP_COMP_PROP = "component_map.component";
    private static final String COMP_MAP_METHOD_PROP = "component_map.method";
    private static final String SOURCE_LIST_EXTRA_IDENT_PROP = "source_list.extra_ident";
    static {
        properties = new Properties();
        // Must run before any field that calls getProperty.
        setPropertiesFile("parser.properties");
    }

    /**
     * Placeholder {i} becomes capturing group i+2 as long as each argument adds exactly one group.
     * Group 1 is the base name without ac/auc and extensions. For
     * "HFI_SkyMap_143_2048_R2.02_full.fits" under FREQUENCY_MAP: 2=HFI, 3=SkyMap, 4=143, 5="",
     * 6=2048, 7=R2.02, 8=full, 9=null, 10=fits. This string is a MessageFormat pattern, so braces
     * (a quantifier like \d{4}) or apostrophes must go in arguments, never here.
     */
    private static final String NAME_PATTERN = "^({0}\\_{1}\\_{2}{3}{4}\\_{5}{6}){7}\\.{8}{9}{10}$";

    /** HFI, LFI, COM */
    private static final String ORIGIN = "(HFI|LFI|COM)";

    /** HFI, LFI, COM, PSO, MOC */
    private static final String EXTENDED_ORIGIN = "(HFI|LFI|COM|PSO|MOC)";

    /** HEALPix NSIDE: 4 digits */
    private static final String NSIDE = "(\\d{4})";

    /** PLA version: For example: R2.00 */
    private static final String VERSION = "(R\\d{1}\\.\\d{2,3})";

    /** PLA Version: For example: R2.00, version grouped: R(\d{1})\.(\d{2,3}) */
    public static final String VERSION_GROUPED = "R(\\d{1})\\.(\\d{2,3})";

    /** Planck frequencies: 030, 044, 070, 100, 143, 217, 353, 545, 857 */
    private static final String FREQUENCY = "(@group@030|044|070|100|143|217|353|545|857)";

    /** Separator */
    public static final String SEP = "\\_";

    /** Identification, generic */
    private static final String GENERIC_IDENT = "([^\\_]+)";

    /** Extra identification, generic */
    private static final String GENERIC_EXTRAIDENT = "(\\-[^\\_]+)?";

    /** Coverage, generic. */
    private static final String GENERIC_COVERAGE = "(?:\\_([^\\_\\.]+(?<!ac|auc)))?";

    /** Optional NSIDE */
    private static final String OPTIONAL_NSIDE = "(?:\\_" + NSIDE + ")?";

    /** Astronomically calibrated code: ac or auc */
    private static final String ASTR_CALIBRATED = "(?:\\_(ac|auc))?";

    /** Generic extension. By default, extensions to be excluded: png, jpg */
    private static final String EXTENSION = "((?!png|jpg)[^\\.]+)";

    /** Image extensions: jpg, png */
    private static final String IMG_EXTENSION = "(jpg|png)";

    /** Compressed extension: zip, gz, gzip, bz, bz2, z */
    public static final String COMPRESSED_EXT = "(?:\\.(zip|gz|gzip|bz|bz2|z))?";

    /** Descriptor keyword */
    private static final String DESCRIPTOR = "(?:\\.(descriptor))?";

    /** Types */

    /** Generic type: origin, type, identification, extra identification, coverage, version,
     * extra coverage: NSIDE or ASTR_CALIBRATED, extension, compressed extension and .descriptor
     * By default, extension to be excluded: png, jpg */
    private static final String GENERIC_TYPE_PATTERN = MessageFormat.format(NAME_PATTERN, ORIGIN,
            "@type@", GENERIC_IDENT, GENERIC_EXTRAIDENT, OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE,
            ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    /** Generic type: origin, type, identification, extra identification, coverage, version,
     * extra coverage: NSIDE or ASTR_CALIBRATED, extension, compressed extension and .descriptor
     * Extension to be considered: png, jpg */
    private static final String GENERIC_TYPE_IMG_PATTERN = MessageFormat.format(NAME_PATTERN, ORIGIN,
            "@type@", GENERIC_IDENT, GENERIC_EXTRAIDENT, OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE,
            ASTR_CALIBRATED, IMG_EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    /** Frequency map type */
    private static final String FREQ_MAP_TYPE = "(SkyMap)";

    private static final String HFI_DET = "\\d{1}(?:a|b)";
    private static final String HFI_DETECTORSET = "ds(?:1|2)";
    private static final String LFI_RADIOMETER = "\\d{2}(?:s|m)";

    /** LFI horn in the form of XX or XX-XX */
    private static final String LFI_HORN = "\\d{2}(?:\\-\\d{2})?";

    /** Detector set: ds1 or ds2, radiometer (LFI): XXt, horn: XX, XX-XX, detector (HFI): Xt */
    private static final String DETECTOR_PATTERN =
            "(?:\\-(" + "@group@" + HFI_DET + "|" + HFI_DETECTORSET + "|" + LFI_RADIOMETER + "|" +
            LFI_HORN + "))?";

    private static final String FREQ_MAP_IDENT_AS_ONE_GROUP =
            ("(" + FREQUENCY + DETECTOR_PATTERN + ")").replaceAll("@group@", "?:");

    /** Frequency map extra identification: zodicorrected + field */
    private static final String FIELD_MAP_EXTRAIDENT = "(?:\\-field\\-[^\\_]+)?";

    /**
     * A capturing group even when both parts are absent, so group 5 is "" rather than null.
     * "-ZodiCorrected-field-Int" is captured whole.
     */
    private static final String FREQ_MAP_EXTRAIDENT = "((?:\\-ZodiCorrected)?" +
            FIELD_MAP_EXTRAIDENT + ")";

    /** Frequency map coverage: survey|full|nominal, ringhalf|half */
    private static final String AUX_FREQ_MAP_COVERAGE =
            "(" + "@group@nominal|full|survey\\-\\d{1}|" + ")" +
            "(?:\\-(" + "@group@(?:ringhalf|half)\\-?\\d{1}" + "))?";

    /**
     * Single-group form for use inside the full name pattern: "full-ringhalf-1" is captured whole.
     */
    private static final String FREQ_MAP_COVERAGE_AS_ONE_GROUP =
            "(?:\\_(" + AUX_FREQ_MAP_COVERAGE.replaceAll("@group@", "?:") + "))?";

    /**
     * Capturing form for splitting a coverage value already extracted. "full-ringhalf-1" gives
     * "full" and "ringhalf-1"; "survey-2" gives "survey-2" and null. The first group also accepts
     * an empty string.
     */
    public static final String FREQ_MAP_COVERAGE =
            AUX_FREQ_MAP_COVERAGE.replaceAll("@group@", "");

    /** Frequency map identification pattern */
    public static final String FREQ_MAP_IDENT =
            (FREQUENCY + DETECTOR_PATTERN).replaceAll("@group@", "");

    /** Generic frequency map: origin, type, identification, extra identification, NSIDE, version,
     * coverage, compressed extension and .descriptor. By default, types to be excluded: png, jpg */
    private static final String GENERIC_FREQUENCY_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN, FREQ_MAP_TYPE,
            FREQ_MAP_IDENT_AS_ONE_GROUP, FREQ_MAP_EXTRAIDENT, SEP + NSIDE, VERSION,
            FREQ_MAP_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED, "@extension@", COMPRESSED_EXT, DESCRIPTOR);

    /** Frequency map pattern: origin, type, identification, extra identification, NSIDE, version,
     * coverage, compressed extension and .descriptor. Types to be excluded: png, jpg */
    public static final String FREQUENCY_MAP =
            GENERIC_FREQUENCY_MAP.replace("@extension@", EXTENSION);

    /** Dates of observation map */
    private static final String DATES_OBS_TYPE = "(DatesObs)";

    /** Coverage: survey|full|nominal, ringhalf|half, partial */
    private static final String AUX_DATES_OBS_MAP_COVERAGE =
            "(" + "@group@nominal|full|survey\\-\\d{1}|" + ")" +
            "(?:\\-(" + "@group@(?:ringhalf|half)\\-?\\d{1}" + "))?" +
             "(" + "@group@\\-partial" + ")?";

    /**
     * Same as the frequency-map coverage plus an optional "-partial" suffix, still captured as one
     * group.
     */
    private static final String DATES_OBS_MAP_COVERAGE_AS_ONE_GROUP =
            "(?:\\_(" + AUX_DATES_OBS_MAP_COVERAGE.replaceAll("@group@", "?:") + "))?";

    /**
     * Three groups when split: "nominal-half2-partial" gives "nominal", "half2" and "-partial".
     */
    public static final String DATES_OBS_MAP_COVERAGE =
            AUX_DATES_OBS_MAP_COVERAGE.replaceAll("@group@", "");

    /** Dates of observation map, by default, types to be excluded */
    public static final String DATES_OBS_MAP = MessageFormat.format(NAME_PATTERN,
            ORIGIN, DATES_OBS_TYPE, FREQUENCY.replace("@group@", ""), GENERIC_EXTRAIDENT, SEP + NSIDE,
            VERSION, DATES_OBS_MAP_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED, EXTENSION,
            COMPRESSED_EXT, DESCRIPTOR);

    /** Component map */
    private static final String COMP_MAP_TYPE = "(CompMap)";

    /** Default component map identification */
    private static final String COMP_MAP_IDENT_DEF =
        "CMB|synch|synchrotron|free\\-?free|AME|[a-z0-9]*dust[a-z0-9]*|" +
        "CO\\-?(?:Type\\d{1})|Lensing|Lfreqf[a-z]r|Mask";

    /** Component map identification */
    private static String COMP_MAP_IDENT =
        "(" + getProperty(COMP_MAP_COMP_PROP, COMP_MAP_IDENT_DEF) + ")";

    /** Default component map method */
    private static final String COMP_MAP_METHOD_DEF =
        "Smica|sevem|commrul|rulerminimal|nilc";

    /** Component map method */
    private static String COMP_MAP_METHOD =
        "(?:\\-(" + "@group@" + getProperty(COMP_MAP_METHOD_PROP, COMP_MAP_METHOD_DEF) + "))?";

    /** Component map extra identification: method + field
     * Field: field-mask */
    private static final String COMP_MAP_EXTRAIDENT_AS_ONE_GROUP =
        "(" + COMP_MAP_METHOD.replace("@group@", "?:") + FIELD_MAP_EXTRAIDENT + ")";

    /**
     * Capturing form for splitting the extra identification. With the default methods,
     * "-Smica-field-Int" yields "Smica" as its only group; the field part stays uncaptured.
     */
    public static final String COMP_MAP_EXTRAIDENT =
        COMP_MAP_METHOD.replace("@group@", "") + FIELD_MAP_EXTRAIDENT;

    /** Generic component map: origin, type, identification, extra identification, NSIDE,
     * version, coverage, ASTR_CALIBRATED, compressed extension and .descriptor.
     * By default types to be excluded: png, jpg */
    private static final String GENERIC_COMPONENT_MAP = MessageFormat.format(NAME_PATTERN,
            ORIGIN, COMP_MAP_TYPE, COMP_MAP_IDENT, COMP_MAP_EXTRAIDENT_AS_ONE_GROUP,
            SEP + NSIDE, VERSION, GENERIC_COVERAGE, ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT, DESCRIPTOR);

    /** Component map pattern */
    public static final String COMPONENT_MAP =
            GENERIC_COMPONENT_MAP.replace("@extension@", EXTENSION);

    /** Ancillary maps */

    /** Ancillary map: MASK
     * Type: Mask */
    private static final String ANC_MAP_TYPE = "(Mask)";

    private static final String GENERIC_ANCILLARY_MAP = MessageFormat.format(NAME_PATTERN,
            ORIGIN, ANC_MAP_TYPE, GENERIC_IDENT, GENERIC_EXTRAIDENT, SEP + NSIDE, VERSION,
            GENERIC_COVERAGE, ASTR_CALIBRATED, "@extension@", COMPRESSED_EXT, DESCRIPTOR);

    public static final String ANCILLARY_MAP =
            GENERIC_ANCILLARY_MAP.replace("@extension@", EXTENSION);

    /** Simulation maps
     * Type  : SimMap */
    private static final String SIM_MAP_TYPE = "(SimMap)";
    /**
     * Stops at '_' and '-', so a trailing "-NNNN" goes to the extra-identification group:
     * "143-0001" gives "143" and "0001".
     */
    private static final String SIM_MAP_IDENT = "(\\d{3}|[^\\_|\\-]+)";

    /**
     * The optional four-digit suffix is captured without its hyphen.
     */
    private static final String SIM_MAP_EXTRA_IDENT = "(?:\\-(\\d{4}))?";

    /** Generic simulated map, coverage as in the frequency maps */
    private static final String GENERIC_SIMULATED_MAP = MessageFormat.format(NAME_PATTERN,
            ORIGIN, SIM_MAP_TYPE, SIM_MAP_IDENT, SIM_MAP_EXTRA_IDENT, SEP + NSIDE, VERSION,
            FREQ_MAP_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED, "@extension@", COMPRESSED_EXT, DESCRIPTOR);

    public static final String SIMULATED_MAP =
            GENERIC_SIMULATED_MAP.replace("@extension@", EXTENSION);

    /** Document maps
     * Type: DocMap */
    private static final String DOC_MAP_TYPE = "(DocMap)";

    public static final String DOCUMENT_MAP = GENERIC_TYPE_PATTERN.replace("@type@", DOC_MAP_TYPE);

    /** Postcards */
    public static final String POSTCARD_MAP = "(?:" +
            GENERIC_FREQUENCY_MAP.replace("@extension@", IMG_EXTENSION) + "|" +
            GENERIC_COMPONENT_MAP.replace("@extension@", IMG_EXTENSION) + "|" +
            GENERIC_ANCILLARY_MAP.replace("@extension@", IMG_EXTENSION) + "|" +
            GENERIC_SIMULATED_MAP.replace("@extension@", IMG_EXTENSION) + ")";

    /** Cosmology maps */
    private static final String COSMO_CMB_TYPE = "(PowerSpect)";
    private static final String COSMO_CMB_IDENT = "(CMB)";
    private static final String COSMO_POWER_SPECT_TYPE = "(PowerSpect)";
    private static final String COSMO_LIKELIHOOD_TYPE = "(Likelihood)";
    private static final String COSMO_COSMOPARAMS_TYPE = "(CosmoParams)";

    /** Generic CMB power spectrum */
    private static final String GENERIC_COSMO_CMB = MessageFormat.format(NAME_PATTERN,
            ORIGIN, COSMO_CMB_TYPE, COSMO_CMB_IDENT, GENERIC_EXTRAIDENT, OPTIONAL_NSIDE,
            VERSION, GENERIC_COVERAGE, ASTR_CALIBRATED, "@extension@", COMPRESSED_EXT, DESCRIPTOR);
    /**
     * COSMO_CMB accepts a subset of COSMO_POWER_SPECT: same type, with the identification fixed to
     * "CMB". A CMB spectrum name therefore matches both, so the order in which callers test them
     * decides which applies.
     */
    public static final String COSMO_CMB = GENERIC_COSMO_CMB.replace("@extension@", EXTENSION);

    /** Cosmology patterns */
    public static final String COSMO_POWER_SPECT = GENERIC_TYPE_PATTERN.replace("@type@", COSMO_POWER_SPECT_TYPE);
    public static final String COSMO_LIKELIHOOD = GENERIC_TYPE_PATTERN.replace("@type@", COSMO_LIKELIHOOD_TYPE);
    public static final String COSMO_COSMO_PARAMS = GENERIC_TYPE_PATTERN.replace("@type@", COSMO_COSMOPARAMS_TYPE);

    /** Document cosmology */
    private static final String DOC_COSMO_TYPE = "(DocCosmo)";
    public static final String DOCUMENT_COSMO = GENERIC_TYPE_PATTERN.replace("@type@", DOC_COSMO_TYPE);
    /**
     * The branches sit in one non-capturing group, but Java numbers groups across all branches.
     * Only the first branch keeps origin at group 2; the others start later, and groups of
     * unmatched branches are null. The same holds for POSTCARD_MAP.
     */
    public static final String POSTCARD_COSMO = "(?:" +
            GENERIC_COSMO_CMB.replace("@extension@", IMG_EXTENSION) + "|" +
            GENERIC_TYPE_IMG_PATTERN.replace("@type@", COSMO_POWER_SPECT_TYPE) + "|" +
            GENERIC_TYPE_IMG_PATTERN.replace("@type@", COSMO_COSMOPARAMS_TYPE) + ")";

    /* Source list type */
    private static final String SOURCE_LIST_TYPE = "(PCCS)";
    private static final String SOURCE_LIST_IDENT = "(\\d{3}|SZ|CC)";

    /**
     * Splits an SZ or CC identification into code and remainder, e.g. "SZ-union" gives "SZ" and
     * "-union".
     */
    public static final String NO_PCCS_SOURCE_LIST_IDENT = "(SZ|CC)(.*)";

    /** Catalogue name pattern: Planck + separator + identification + .catalogue_version */
    public static final String CATALOGUE_NAME_PATTERN = "{0}{1}_{2}.0";

    /** Default source list extra identification */
    private static final String SOURCE_LIST_EXTRA_IDENT_DEF =
        "Union|unionMask|PwS|MMF\\d{1}|validation";

    /** Source list extra identification */
    private static String SOURCE_LIST_EXTRA_IDENT =
        "(?:\\-(" + getProperty(SOURCE_LIST_EXTRA_IDENT_PROP, SOURCE_LIST_EXTRA_IDENT_DEF) + "))?";

    /** Source list: PCCS_Source, pccs */
    public static final String SOURCE_LIST = MessageFormat.format(NAME_PATTERN, ORIGIN,
            SOURCE_LIST_TYPE, SOURCE_LIST_IDENT, SOURCE_LIST_EXTRA_IDENT, OPTIONAL_NSIDE, VERSION,
            GENERIC_COVERAGE, ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    /** Document PCCS */
    private static final String DOC_CAT_TYPE = "(DocPCCS)";
    public static final String DOCUMENT_SOURCE_LIST = GENERIC_TYPE_PATTERN.replace("@type@", DOC_CAT_TYPE);

    /** Postcards */
    public static final String POSTCARD_SOURCE = "(.+)\\_\\_(.*(?<!\\_auc|\\_ac))(?:\\_(ac|auc))?\\.(jpg|png)";

    /** Software */
    private static final String SW_TYPE = "(Code)";
    public static final String SOFTWARE = GENERIC_TYPE_PATTERN.replace("@type@", SW_TYPE);

    /** OP*/
    private static final String OP_FILE_TYPE = "(OpFile)";

    /** COV for OD patterns */
    private static final String COVERAGE_OD = "\\_(\\d{4})";

    /** COV for PPL pattern */
    private static final String COVERAGE_PPL = "\\_(\\d{8}\\-\\d{8})";

    /** EXTRA_IDENT for LevN/ORB pattern */
    private static final String EXTRA_IDENT_LEV_ORB = "\\-(\\d{8}\\-\\d{4})";

    /** EXTRA_IDENT for PPL pattern */
    private static final String EXTRA_IDENT_PPL = "(?:\\-(R|C||L|S))";

    /** Generic pattern to replace @ident@, @extra_ident@ and @coverage@ */
    public static final String GENERIC_OP_PATTERN = MessageFormat.format(NAME_PATTERN,
            EXTENDED_ORIGIN, OP_FILE_TYPE, "@ident@", "@extra_ident@", OPTIONAL_NSIDE, VERSION,
            "@coverage@", ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    /** AHF_OpFile */
    public static final String AHF_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(AHF)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** APS_OpFile */
    public static final String APS_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(APS)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** DHF_OpFile */
    public static final String DHF_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(DHF)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** DQRH_OpFile */
    public static final String DQRH_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(DQRH)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** DQRL_OpFile */
    public static final String DQRL_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(DQRL)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** FAHF_OpFile */
    public static final String FAHF_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(FAHF)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** GHF_OpFile */
    public static final String GHF_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(GHF)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** WHRH_OpFile */
    public static final String WHRH_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(WHRH)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** WHRL_OpFile */
    public static final String WHRL_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(WHRL)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", COVERAGE_OD);

    /** LEV_OpFile */
    public static final String LEV_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(LEV)").
          replace("@extra_ident@", EXTRA_IDENT_LEV_ORB).replace("@coverage@", GENERIC_COVERAGE);

    /** ORB_OpFile */
    public static final String ORB_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(ORB)").
          replace("@extra_ident@", EXTRA_IDENT_LEV_ORB).replace("@coverage@", GENERIC_COVERAGE);

    /** SIAM_OpFile */
    public static final String SIAM_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(SIAM)").
          replace("@extra_ident@", GENERIC_EXTRAIDENT).replace("@coverage@", GENERIC_COVERAGE);

    /** PPL_OpFile */
    public static final String PPL_OP_FILE = GENERIC_OP_PATTERN.replace("@ident@", "(PPL)").
          replace("@extra_ident@", EXTRA_IDENT_PPL).replace("@coverage@", COVERAGE_PPL);

    /** Ancillary data */
    private static final String ANC_DATA_TYPE = "(AncData)";

    /** Ancillary data: SREM */
    private static final String SREM_IDENT = "(SREM)";

    /** Ancillary data: FOG */
    private static final String FOG_IDENT = "(FOG)";

    /** Coverage in filename for ANC data: YYYYMMDD */
    private static final String COVERAGE_ADQUIRED_DATE = "\\_(\\d{8})";

    /**
     * Date coverage is mandatory here, and EXTENDED_ORIGIN also admits PSO and MOC.
     */
    public static final String ANC_DATA_SREM_FILE = MessageFormat.format(NAME_PATTERN,
            EXTENDED_ORIGIN, ANC_DATA_TYPE, SREM_IDENT, GENERIC_EXTRAIDENT, OPTIONAL_NSIDE,
            VERSION, COVERAGE_ADQUIRED_DATE, ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    public static final String ANC_DATA_FOG_FILE = MessageFormat.format(NAME_PATTERN,
            EXTENDED_ORIGIN, ANC_DATA_TYPE, FOG_IDENT, GENERIC_EXTRAIDENT, OPTIONAL_NSIDE, VERSION,
            COVERAGE_ADQUIRED_DATE, ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    /** POSH files */
    private static final String POSH_TYPE = "(Posh)";

    /** POSH Cat */
    private static final String CAT_IDENT = "(Cat)";

    /** POSH Doc */
    private static final String DOC_IDENT = "(Doc)";

    /** POSH Desc */
    private static final String DESC_IDENT = "(Desc)";

    public static final String GENERIC_POSH_FILE_PATTERN = MessageFormat.format(NAME_PATTERN,
            EXTENDED_ORIGIN, POSH_TYPE, "@ident@", GENERIC_EXTRAIDENT, OPTIONAL_NSIDE, VERSION,
            GENERIC_COVERAGE, ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    /**
     * Each identification is a single group, so it lands at group 4.
     */
    public static final String POSH_CAT_FILE = GENERIC_POSH_FILE_PATTERN.replace("@ident@", CAT_IDENT);
    public static final String POSH_DOC_FILE = GENERIC_POSH_FILE_PATTERN.replace("@ident@", DOC_IDENT);
    public static final String POSH_DESC_FILE = GENERIC_POSH_FILE_PATTERN.replace("@ident@", DESC_IDENT);

    /** Unclassified */
    public static final String GENERIC_FILE = ".*";

    /** RIMO */
    private static final String RIMO_TYPE = "(RIMO)";
    private static final String RIMO_IDENT = "(?:\\_([^\\_]+))?";

    /**
     * Built without NAME_PATTERN and has no NSIDE, coverage or ac/auc slots. Groups are 1 base
     * name, 2 origin, 3 type, 4 identification, 5 version, 6 extension, 7 compression, 8
     * descriptor.
     */
    public static final String RIMO_FILE_PATTERN = "(" + ORIGIN + SEP + RIMO_TYPE + RIMO_IDENT +
            SEP + VERSION + ")\\." + EXTENSION + COMPRESSED_EXT + DESCRIPTOR;

    /** TOI files */
    private static final String TOI_TYPE = "(TOI)";
    private static final String TOI_ORIGIN = "(HFI|LFI|SCS)";
    private static final String TOI_COVERAGE = "\\_OD(\\d{4})";
    private static final String TOI_SCI_EXTRA_IDENT = "\\-(SCI|RAW|CON)";
    private static final String TOI_PTG_EXTRA_IDENT = "\\-(PTG)";
    private static final String TOI_HK_EXTRA_IDENT = "\\-(HK)";

    /**
     * Unlike the generic types, coverage and the hyphenated extra identification are mandatory.
     * "_OD0093" gives "0093".
     */
    private static final String GENERIC_TOI_FILE_PATTERN = MessageFormat.format(NAME_PATTERN,
            TOI_ORIGIN, TOI_TYPE, "@ident@", "@extra_ident@", OPTIONAL_NSIDE, VERSION,
            TOI_COVERAGE, ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);
    /**
     * The identification must be one of the listed frequencies; TOI_HK_FILE below accepts any
     * identification without '_'.
     */
    public static final String TOI_SCI_FILE = GENERIC_TOI_FILE_PATTERN.
            replace("@ident@", FREQUENCY.replace("@group@", "")).
            replace("@extra_ident@", TOI_SCI_EXTRA_IDENT);
    public static final String TOI_PTG_FILE = GENERIC_TOI_FILE_PATTERN.
            replace("@ident@", FREQUENCY.replace("@group@", "")).
            replace("@extra_ident@", TOI_PTG_EXTRA_IDENT);
    public static final String TOI_HK_FILE = GENERIC_TOI_FILE_PATTERN.
            replace("@ident@", "([^\\_]+)").
            replace("@extra_ident@", TOI_HK_EXTRA_IDENT);

    /** PIX to ODS files */
    private static final String PIXEL_TO_ODS_TYPE = "(PIXODS)";
    private static final String PIXEL_TO_ODS_ORIGIN = "(PSO)";
    private static final String PIXEL_TO_ODS_IDENT = "(\\d{3})";

    /**
     * Only PSO origin, with no version and no compression or descriptor suffix. Groups are 1 base
     * name, 2 PSO, 3 type, 4 three digits, 5 optional "-..." part, 6 extension.
     */
    public static final String PIXEL_TO_ODS_PATTERN = "(" + PIXEL_TO_ODS_ORIGIN + "\\_" +
            PIXEL_TO_ODS_TYPE + "\\_" + PIXEL_TO_ODS_IDENT + "(\\-[^\\_]+)?" + ")\\." + EXTENSION;


    /**
     * A missing resource is not an error: the properties stay empty and every getProperty call
     * falls back to its default. Read failures are logged and not rethrown, so class loading still
     * completes. The name is resolved by the context class loader of the thread that first touches
     * this class.
     */
    private static void setPropertiesFile(String propertiesFilePath) {
        if (propertiesFilePath != null) {
            ClassLoader loader =
                Thread.currentThread().getContextClassLoader();
            InputStream in = loader.getResourceAsStream(propertiesFilePath);
            if (in == null) {
                logger.info(propertiesFilePath + " not found, using default parameters.");
                return;
            }
            try {
                properties.load(in);
            } catch (IOException e) {
                logger.error("Error loading properties file '" +
                    propertiesFilePath + "'", e);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.error("Error closing properties file '" +
                        propertiesFilePath + "'", e);
                }
            }
        }
    }

    /**
     * Property values are spliced into the regex unescaped as an alternation list. They must be
     * valid regex and contain no capturing groups, or every later group number in COMPONENT_MAP,
     * SOURCE_LIST and POSTCARD_MAP shifts.
     */
    private static String getProperty(String prop, String defValue) {
        // Only true if getProperty runs before the static block has assigned the field; with the
        // current field order that block runs first.
        if (properties == null) {
            logger.debug("Properties have not been initiated.");
            return defValue;
        }
        String propertyValue = properties.getProperty(prop);
        if (propertyValue == null) {
            logger.debug("Property " + prop +
                " not found in the properties file.");
            return defValue;
        }
        return propertyValue;
    }

}
