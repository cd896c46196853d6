/*
 * Builds, once at class initialization, the regular expressions that recognise archive file names
 * and split them into capture groups, and exposes each finished expression through the
 * FileNamePattern enum. Most patterns fill the eleven slots of one MessageFormat template with
 * fragments: origin, type, ident, extra ident, nside, version, coverage, calibration suffix,
 * extension, compression and descriptor. Fragments carry an @group@ token. Removing it keeps the
 * inner capture groups for the public sub-patterns; replacing it with ?: makes a slot add a single
 * group to a full pattern. A few identifier lists come from parser.properties, which the static
 * block loads before any of them is read, with built-in defaults when a key or the file is
 * missing.
 */
package esac.archive.pla.parser.filename;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlaFileNamingConstants
{
    /* Logger */
    private static Log logger = LogFactory.getLog(PlaFileNamingConstants.class);
    /* Parser configuration */
    private static final Properties properties = new Properties();;

    // Must run before any pattern below reads a property
    static {
        // Java runs static initializers in textual order, so logger and properties, declared
        // above, already exist here. Every getProperty call further down runs after this load and
        // sees its keys.
        setPropertiesFile("parser.properties");
    }

    /* Property keys */
    private static final String COMP_MAP_COMP_PROP = "component_map.component";
    /**
     * Keys looked up in parser.properties. When a key is present, its value replaces the default
     * alternative list of one identifier slot and is spliced into the regex as raw text. Capturing
     * parentheses inside such a value would therefore shift the group numbers of every pattern
     * built from it.
     */
    private static final String COMP_MAP_METHOD_PROP = "component_map.method";

    private static final String CMB_MAP_REP_PROP = "cmb_map.rep";
    private static final String SZ_SOURCE_LIST_EXTRA_IDENT_PROP = "sz_source_list.extra_ident";
    private static final String PCCS_SOURCE_LIST_EXTRA_IDENT_PROP = "pccs_source_list.extra_ident";
    private static final String SPECIAL_CAT_DOCS_EXTRA_IDENT_PROP = "special_cat_docs.extra_ident";

    private static final String MASK_MAP_TYPE_PROP = "mask_map.mask_type";

    private static final String CORR_MAP_CORR_TYPE_PROP = "corr_map.type";
    private static final String CORR_MAP_CORR_METHOD_PROP = "corr_map.method";

    /**
     * Slots {0} to {10} are filled positionally. Group 1 spans origin through coverage, so it
     * holds the base name without the calibration suffix and extension. MessageFormat parses
     * braces only in this template, not in the argument strings it inserts. That is why
     * quantifiers such as \d{4} can live in the arguments but never in the template itself.
     */
    private static final String NAME_PATTERN = "^({0}\\_{1}\\_{2}{3}{4}\\_{5}{6}){7}\\.{8}{9}{10}$";

    private static final String ORIGIN = "(HFI|LFI|COM)";
    /**
     * Adds two more origin values; only the operational, ancillary, Posh, descriptor-style and
     * related patterns use it.
     */
    private static final String EXTENDED_ORIGIN = "(HFI|LFI|COM|PSO|MOC)";

    /**
     * Exactly four digits, so "0256" or "2048" match but "256" does not.
     */
    private static final String NSIDE = "(\\d{4})";
    /**
     * Accepts one digit before the dot and two or three after, e.g. "R2.01" or "R3.000"; "R10.01"
     * does not match.
     */
    private static final String VERSION = "(R\\d{1}\\.\\d{2,3})";
    /**
     * Splits a version into major and minor parts: "R2.01" gives "2" and "01".
     */
    public static final String VERSION_GROUPED = "R(\\d{1})\\.(\\d{2,3})";

    private static final String FREQUENCY = "(@group@030|044|070|100|143|217|353|545|857)";
    public static final String SEP = "\\_";
    /**
     * Any run of characters without an underscore, e.g. "143" in "..._143_...".
     */
    private static final String GENERIC_IDENT = "([^\\_]+)";
    /**
     * Unlike most extra-ident fragments, the dash is inside the capture, so "-foo" is captured as
     * "-foo".
     */
    private static final String GENERIC_EXTRAIDENT = "(\\-[^\\_]+)?";
    /**
     * The lookbehind rejects a coverage ending in "ac" or "auc". A trailing "_ac" therefore falls
     * through to ASTR_CALIBRATED: in "..._R1.00_ac.fits" coverage is empty and the calibration
     * group is "ac".
     */
    private static final String GENERIC_COVERAGE = "(?:\\_([^\\_\\.]+(?<!ac|auc)))?";
    /**
     * Optional four-digit nside used by patterns where it is not mandatory; patterns that require
     * it use SEP + NSIDE instead.
     */
    private static final String OPTIONAL_NSIDE = "(?:\\_(\\d{4}))?";
    private static final String ASTR_CALIBRATED = "(?:\\_(ac|auc))?";
    /**
     * The negative lookahead refuses extensions starting with png or jpg, leaving those to the
     * image patterns. [^.]+ stops at the first dot, so "x.fits.gz" gives "fits" here and "gz" to
     * COMPRESSED_EXT.
     */
    private static final String EXTENSION = "((?!png|jpg)[^\\.]+)";
    /**
     * Any pdf name can match both this fragment and EXTENSION, which excludes only png and jpg.
     */
    private static final String IMG_EXTENSION = "(jpg|png|pdf)";
    public static final String COMPRESSED_EXT = "(?:\\.(zip|gz|gzip|bz|bz2|z))?";
    /**
     * Optional final ".descriptor" suffix after any compression suffix, e.g.
     * "name.fits.gz.descriptor".
     */
    private static final String DESCRIPTOR = "(?:\\.(descriptor))?";

    private static final String GENERIC_TYPE_PATTERN =
            MessageFormat.format(NAME_PATTERN,
                    ORIGIN,
                    "@type@",
                    GENERIC_IDENT,
                    GENERIC_EXTRAIDENT,
                    OPTIONAL_NSIDE,
                    VERSION,
                    GENERIC_COVERAGE,
                    ASTR_CALIBRATED,
                    EXTENSION,
                    COMPRESSED_EXT,
                    DESCRIPTOR);

    /**
     * Same layout as GENERIC_TYPE_PATTERN but only accepts jpg, png or pdf extensions.
     */
    private static final String GENERIC_TYPE_IMG_PATTERN =
            MessageFormat.format(NAME_PATTERN,
                    ORIGIN,
                    "@type@",
                    GENERIC_IDENT,
                    GENERIC_EXTRAIDENT,
                    OPTIONAL_NSIDE,
                    VERSION,
                    GENERIC_COVERAGE,
                    ASTR_CALIBRATED,
                    IMG_EXTENSION,
                    COMPRESSED_EXT,
                    DESCRIPTOR);

    // SkyMap
    private static final String FREQ_MAP_TYPE = "(SkyMap)";
    // SkyMap Detector LFI
    private static final String LFI_RADIOMETER = "\\d{2}(?:s|m)";
    private static final String LFI_RADIOMETER_4D_MAP = "\\d{2}";
    // SkyMap Detector HFI
    private static final String HFI_DET = "\\d{1}(?:a|b)?";
    /**
     * Two digits optionally followed by a dash and two more digits, e.g. "18" or "18-23".
     */
    private static final String LFI_HORN = "\\d{2}(?:\\-\\d{2})?";
    private static final String HFI_DETECTORSET = "ds(?:1|2)";
    /**
     * Alternatives are tried in order, radiometer, horn, detector set and then single detector;
     * with groups kept they are groups 2 to 5 of FREQ_MAP_IDENT. For "-18-23" the radiometer
     * branch fails at the dash after "18", so the horn branch captures "18-23".
     */
    private static final String DETECTOR_PATTERN =
            "(?:\\-(?:"+
            "(@group@"+LFI_RADIOMETER+")|"+
            "(@group@"+LFI_HORN+")|"+
            "(@group@"+HFI_DETECTORSET+")|"+
            "(@group@"+HFI_DET+")))?";
    /**
     * Frequency followed by an optional detector. "143-ds1" yields group 1 "143" and group 4
     * "ds1", with the radiometer, horn and single-detector groups null.
     */
    public static final String FREQ_MAP_IDENT = (FREQUENCY+DETECTOR_PATTERN).replace("@group@", "");
    /**
     * All inner groups become non-capturing and one outer group wraps the whole ident, so this
     * slot adds exactly one group to a full pattern.
     */
    private static final String FREQ_MAP_IDENT_AS_ONE_GROUP = ("("+FREQUENCY+DETECTOR_PATTERN+")").replace("@group@", "?:");

    /**
     * Captures whatever follows "-field-" up to the next underscore.
     */
    private static final String FIELD_MAP_EXTRAIDENT = "(?:\\-field\\-(@group@[^\\_]+))?";
    /**
     * Each part is optional and the order is fixed: correction flag, then "-tpl", then field. The
     * group can therefore be empty, as in plain frequency map names.
     */
    private static final String FREQ_MAP_EXTRAIDENT_AS_ONE_GROUP = "((?:\\-(?:ZodiCorrected|BPassCorrected|psb))?(?:\\-tpl)?"+
            FIELD_MAP_EXTRAIDENT.replace("@group@", "?:")
            +")";
    /**
     * Public form with three groups: correction flag, "tpl" without its dash, and field value.
     */
    public static final String FREQ_MAP_EXTRAIDENT = "(?:\\-(ZodiCorrected|BPassCorrected|psb))?(?:\\-(tpl))?"+
            FIELD_MAP_EXTRAIDENT.replace("@group@", "");
    /**
     * The empty alternative lets a coverage be only a half suffix, e.g. "ringhalf-1". The trailing
     * part also attaches to a period, as in "full-ringhalf-2". Within the list, "full-oddring" is
     * tried before "full", so the longer value wins when present.
     */
    private static final String AUX_FREQ_MAP_COVERAGE = "(@group@nominal|full\\-oddring|full\\-evenring|full|survey\\-1\\-3\\-5\\-7|survey\\-2\\-4\\-6\\-8|survey\\-[1-9]|survey\\-1\\-3\\-5\\-6\\-7\\-8|"
            +"year\\-[1-4](?:\\-[1-4])?|halfmission\\-[1-2]|yr\\d{2}|y\\d{2}|hm\\d{1}|oe\\d{1}|hmhd|hmhs|oehd|oehs"+
            "|)(?:\\-?(?:ringhalf|half)\\-?(@group@\\d{1}))?";
    /**
     * One capturing group for the whole coverage after its underscore, optional as a whole.
     */
    private static final String FREQ_MAP_COVERAGE_AS_ONE_GROUP = "(?:\\_("+
            AUX_FREQ_MAP_COVERAGE.replace("@group@", "?:"
            )+"))?";
    /**
     * Public form with two groups: the period and the half number.
     */
    public static final String FREQ_MAP_COVERAGE = AUX_FREQ_MAP_COVERAGE.replace("@group@", "");

    private static final String GENERIC_FREQUENCY_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN, FREQ_MAP_TYPE,
            FREQ_MAP_IDENT_AS_ONE_GROUP,
            FREQ_MAP_EXTRAIDENT_AS_ONE_GROUP,
            SEP + NSIDE,
            VERSION,
            FREQ_MAP_COVERAGE_AS_ONE_GROUP,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );
    private static final String FREQUENCY_MAP_PATTERN =
            GENERIC_FREQUENCY_MAP.replace("@extension@",EXTENSION);

    // DatesObs
    private static final String DATES_OBS_TYPE = "(DatesObs)";
    /**
     * The second group adds an optional "-partial" suffix, e.g. "survey-2-partial". In the public
     * form the dash is inside that group's capture.
     */
    private static final String AUX_DATES_OBS_MAP_COVERAGE = "(@group@nominal|full|survey\\-[1-9]|year\\-[1-4]|)(@group@\\-partial)?";
    private static final String DATES_OBS_MAP_COVERAGE_AS_ONE_GROUP = "(?:\\_("+AUX_DATES_OBS_MAP_COVERAGE.replace("@group@", "?:")+"))?";
    public static final String DATES_OBS_MAP_COVERAGE = AUX_DATES_OBS_MAP_COVERAGE.replace("@group@", "");

    /**
     * The ident slot is a bare frequency with no detector part, and NSIDE is mandatory.
     */
    private static final String DATES_OBS_MAP_PATTERN = MessageFormat.format(NAME_PATTERN, ORIGIN, DATES_OBS_TYPE,
            FREQUENCY.replace("@group@", ""),
            GENERIC_EXTRAIDENT,
            SEP + NSIDE,
            VERSION,
            DATES_OBS_MAP_COVERAGE_AS_ONE_GROUP,
            ASTR_CALIBRATED, EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // CorrMap
    private static final String CORR_MAP_TYPE = "(CorrMap|BiasMap)";
    /**
     * Correction maps reuse the frequency-plus-detector ident as one group.
     */
    private static final String CORR_MAP_IDENT_AS_ONE_GROUP = FREQ_MAP_IDENT_AS_ONE_GROUP;
    private static final String CORR_MAP_CORR_TYPE_DEF = "BPassCorr|dustleak|coleak|leakage|Zodi|Gain-tpl|CO\\-(?:noiseRatio|nominal|signalRatio)";

    /**
     * The property value, or the default, is inserted inside the group as raw regex alternatives.
     */
    private static String CORR_MAP_CORR_TYPE = "(@group@" + getProperty(CORR_MAP_CORR_TYPE_PROP, CORR_MAP_CORR_TYPE_DEF) + ")";
    private static final String CORR_MAP_CORR_METHOD_DEF = "diff|ground|global";

    private static String CORR_MAP_CORR_METHOD = "(@group@" + getProperty(CORR_MAP_CORR_METHOD_PROP, CORR_MAP_CORR_METHOD_DEF) + ")";
    /**
     * Not optional: every correction-map name needs a dash and a correction type, optionally
     * followed by a method. E.g. "-dustleak-global".
     */
    private static final String CORR_MAP_EXTRAIDENT_AS_ONE_GROUP = "(\\-"
            + CORR_MAP_CORR_TYPE.replace("@group@", "?:") + "(?:\\-"
            + CORR_MAP_CORR_METHOD.replace("@group@", "?:") + ")?)";
    /**
     * Public form with two groups: correction type and method.
     */
    public static final String CORR_MAP_EXTRAIDENT = "\\-" + CORR_MAP_CORR_TYPE.replace("@group@", "") + "(?:\\-"
            + CORR_MAP_CORR_METHOD.replace("@group@", "") + ")?";

    /**
     * Type is CorrMap or BiasMap. "HFI_CorrMap_353-dustleak-global_2048_R2.00_full.fits" matches.
     * Ident is "353" because "-dustleak" fits no detector form, and the extra ident is
     * "-dustleak-global".
     */
    private static final String GENERIC_CORR_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN, CORR_MAP_TYPE,
            CORR_MAP_IDENT_AS_ONE_GROUP,
            CORR_MAP_EXTRAIDENT_AS_ONE_GROUP,
            SEP + NSIDE, VERSION,
            FREQ_MAP_COVERAGE_AS_ONE_GROUP,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );
    private static final String CORR_MAP_PATTERN = GENERIC_CORR_MAP.replace("@extension@",EXTENSION);

    // Component Map
    private static final String COMP_MAP_TYPE = "(CompMap)";
    /**
     * Used verbatim unless the component_map.component property supplies another list.
     */
    private static final String COMP_MAP_IDENT_DEF = "CMB|SZ|synch\\w*|Compton\\-SZMap|free\\-?free|AME|[a-z0-9]*dust[a-z0-9]*|CO\\d*|Lensing|Lfreqf[a-z]r|Mask|xline|ISW|Foregrounds|CIB|(?:I)?QU\\-thermaldust|(?:I)?QU\\-synchrotron";

    private static String COMP_MAP_IDENT = "(" + getProperty(COMP_MAP_COMP_PROP, COMP_MAP_IDENT_DEF) + ")";
    /**
     * The last default alternative accepts any run of non-underscore characters, so an unknown
     * method name still matches.
     */
    private static final String COMP_MAP_METHOD_DEF = "smica\\-nosz|Smica|commrul|rulerminimal|nilc|Type\\d{1}|common|commander|sevem\\-lss|only\\-lss|sevem\\-nvss\\-lensing|sevem|milca|GNILC|DL07|(@group@(?:[^\\_])+)";

    /**
     * One or more dash-prefixed method segments, repeated lazily so fewer segments are tried
     * first. The field is public and non-final, but every pattern using it is concatenated during
     * class initialization, so assigning it later changes none of them.
     */
    public static String COMP_MAP_METHOD = "(?:\\-(@group@" + getProperty(COMP_MAP_METHOD_PROP, COMP_MAP_METHOD_DEF) + ")(@group@[^\\_(?>!\\-field)]*))+?";
    /**
     * The whole group is optional, but when present it needs at least one method segment, since
     * COMP_MAP_METHOD repeats with +?.
     */
    private static final String COMP_MAP_EXTRAIDENT_AS_ONE_GROUP = "("+COMP_MAP_METHOD.replace("@group@", "?:")+ FIELD_MAP_EXTRAIDENT.replace("@group@", "?:") +")?";
    public static final String COMP_MAP_EXTRAIDENT = COMP_MAP_METHOD.replace("@group@", "")+ FIELD_MAP_EXTRAIDENT.replace("@group@", "");

    /**
     * Unlike the frequency and CMB maps, NSIDE is optional and coverage uses GENERIC_COVERAGE,
     * which accepts any underscore-free text.
     */
    private static final String GENERIC_COMPONENT_MAP = MessageFormat.format(NAME_PATTERN,
            ORIGIN,
            COMP_MAP_TYPE,
            COMP_MAP_IDENT,
            COMP_MAP_EXTRAIDENT_AS_ONE_GROUP,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    private static final String COMPONENT_MAP_PATTERN =
            GENERIC_COMPONENT_MAP.replace("@extension@",EXTENSION);

    // CMB Map
    private static final String CMB_MAP_TYPE = "(CMB)";
    private static final String CMB_MAP_IDENT_DEF = "IQU";

    /**
     * Defaults to IQU, the only representation accepted when cmb_map.rep is absent.
     */
    private static String CMB_MAP_IDENT = "(" + getProperty(CMB_MAP_REP_PROP, CMB_MAP_IDENT_DEF) + ")";
    /**
     * Three digits, a dash and dash-free text, or one of three fixed tags.
     */
    private static final String CMB_SPECIFIC_EXTRAIDENT = "(?:\\-(@group@\\d{3}\\-[^\\-]+|kq\\-resid|Int|Pol))?";
    /**
     * Specific tag, method and field appear in this order. The method part is mandatory through
     * its +?. In "COM_CMB_IQU-smica_1024_R2.02_full.fits", lowercase "smica" fails the listed
     * methods and is taken by the catch-all method alternative.
     */
    private static final String CMB_MAP_EXTRAIDENT_AS_ONE_GROUP = "("+CMB_SPECIFIC_EXTRAIDENT.replace("@group@", "?:")+
            COMP_MAP_METHOD.replace("@group@", "?:") + FIELD_MAP_EXTRAIDENT.replace("@group@", "?:")
            +")";
    public static final String CMB_MAP_EXTRAIDENT = CMB_SPECIFIC_EXTRAIDENT.replace("@group@", "")+
            COMP_MAP_METHOD.replace("@group@", "") + FIELD_MAP_EXTRAIDENT.replace("@group@", "");

    /**
     * NSIDE is mandatory, and coverage follows the frequency-map coverage rules.
     */
    private static final String GENERIC_CMB_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN, CMB_MAP_TYPE,
            CMB_MAP_IDENT,
            CMB_MAP_EXTRAIDENT_AS_ONE_GROUP,
            SEP + NSIDE, VERSION,
            FREQ_MAP_COVERAGE_AS_ONE_GROUP,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );
    private static final String CMB_MAP_PATTERN =
            GENERIC_CMB_MAP.replace("@extension@",EXTENSION);

    // Mask map
    private static final String MASK_MAP_TYPE = "(Mask)";
    private static final String MASK_MAP_IDENT_DEF = "CMB|GalPlane|gal|Likelihood|PointSrc|Powerspect|ps|SZ|rulerminimal|Lensing|PCCS|Compton|Dust";

    /**
     * Default list can be replaced through the mask_map.mask_type property.
     */
    private static String MASK_MAP_IDENT = "(" + getProperty(MASK_MAP_TYPE_PROP, MASK_MAP_IDENT_DEF) + ")";
    /**
     * Mask names need a four-digit NSIDE but accept any underscore-free coverage.
     */
    private static final String GENERIC_MASK_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN, MASK_MAP_TYPE,
            MASK_MAP_IDENT,
            GENERIC_EXTRAIDENT,
            SEP + NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );
    private static final String MASK_MAP_PATTERN =
            GENERIC_MASK_MAP.replace("@extension@",EXTENSION);

    // Simulated sky map
    private static final String SIM_MAP_TYPE = "(SimMap)";
    /**
     * The last alternative's class excludes underscore, pipe and dash, so the ident stops at the
     * first dash and leaves the rest to the extra ident.
     */
    private static final String SIM_MAP_IDENT = "(\\d{3}|cmb|noise|sky|[^\\_|\\-]+)";

    private static final String SIM_MAP_VERSION = "(?:\\-(@group@ffp\\d+))?";
    private static final String CMB_TYPE = "(?:\\-(@group@scl|ngc|ten))?";
    private static final String FG_TYPE = "(?:\\-(@group@skyinbands|observations))?";
    private static final String FREQ = "(?:\\-(@group@\\d{3}))?";
    private static final String MC = "(?:\\-(@group@\\d{4,5}))?";
    private static final String SKY_TYPE = "(?:\\-(@group@nobpm|bpm))?";
    /**
     * Every part is optional, but they must appear in this order, e.g. "-ffp8-143-0001" gives
     * version "ffp8", frequency "143" and Monte Carlo index "0001".
     */
    private static final String AUX_SIM_MAP_EXTRA_IDENT = SIM_MAP_VERSION+
            CMB_TYPE+
            SKY_TYPE+
            FG_TYPE+
            FREQ+
            MC;
    private static final String SIM_MAP_EXTRA_IDENT_AS_ONE_GROUP = "("+
            AUX_SIM_MAP_EXTRA_IDENT
            .replace("@group@", "?:")
            +")?";
    /**
     * Anchored public form with six groups, meant for the captured extra-ident text alone. That
     * text begins with its dash, as each part does here. An empty string also matches.
     */
    public static final String SIM_MAP_EXTRA_IDENT = "^"+
            AUX_SIM_MAP_EXTRA_IDENT
            .replace("@group@", "")
            +"$";

    /**
     * NSIDE is optional here, while coverage follows the frequency-map rules.
     */
    private static final String GENERIC_SIMULATED_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN, SIM_MAP_TYPE,
            SIM_MAP_IDENT,
            SIM_MAP_EXTRA_IDENT_AS_ONE_GROUP,
            OPTIONAL_NSIDE,
            VERSION,
            FREQ_MAP_COVERAGE_AS_ONE_GROUP,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );
    private static final String SIMULATED_MAP_PATTERN =
            GENERIC_SIMULATED_MAP.replace("@extension@",EXTENSION);

    // PR3 Simulated maps
    private static final String PR3_SIM_NAME_PATTERN = "^{0}{1}{2}{3}{4}(?:\\_map)?{5}{6}{7}(?:\\_raw)?\\.fits$";

    /**
     * An optional prefix is matched without capture; only the simulation set name is captured.
     */
    private static final String SIM_VERSION = "(?:(?:febecop|symbeam)\\_)?(ffp10|dx12\\_v3)";
    private static final String SIM_COMP_SEP_METHOD = "(?:\\_(smica\\_nosz|smica|commrul|rulerminimal|nilc|Type\\d{1}|common|commander|sevem\\-lss|only\\-lss|sevem\\-nvss\\-lensing|sevem\\_\\d{3}|sevem|milca|GNILC|DL07|lensed\\_scl))?";
    private static final String SIM_TYPE = "\\_(noise|newdust_total|cmb)";
    private static final String SIM_FREQ = "(?:\\_(\\d{3})(?:\\_psb)?)?";
    private static final String SIM_COVERAGE = "(?:\\_(full|yr\\d{2}|y\\d{2}|hm1|hm2|oe1|oe2|hmhd|hmhs|oehd|oehs))?";
    /**
     * Matched but not captured, and it accepts any number of digits.
     */
    private static final String SIM_NSIDE = "(?:\\_\\d+)?";
    private static final String SIM_MC = "(?:\\_mc\\_(\\d+))?";
    private static final String SIM_HR = "(?:\\_hr(1|2))?";

    /**
     * "ffp10_noise_143_full_map_mc_00005.fits" yields seven groups: "ffp10", null method, "noise",
     * "143", "full", "00005" and null half-ring.
     */
    private static final String PR3_SIMULATED_MAP_PATTERN =
            MessageFormat.format(
                    PR3_SIM_NAME_PATTERN,
                    SIM_VERSION,
                    SIM_COMP_SEP_METHOD,
                    SIM_TYPE,
                    SIM_FREQ,
                    SIM_COVERAGE,
                    SIM_NSIDE,
                    SIM_MC,
                    SIM_HR );

    // 4DMap
    private static final String FOURD_MAP_TYPE = "(4DMap)";
    /**
     * A single group around both alternatives. Two digits are tried first, so "27" takes the first
     * branch and "5a", which fails it, takes the second.
     */
    private static final String FOURD_MAP_DETECTOR_PATTERN = "(?:\\-(@group@(?:\\d{2})|(?:\\d{1}(?:a|b)?)))?";
    /**
     * Public form with two groups: frequency and detector, e.g. "143-5a" gives "143" and "5a".
     */
    public static final String FOURD_MAP_IDENT = (FREQUENCY+FOURD_MAP_DETECTOR_PATTERN).replace("@group@", "");
    private static final String FOURD_MAP_IDENT_AS_ONE_GROUP = ("("+FREQUENCY+FOURD_MAP_DETECTOR_PATTERN+")").replace("@group@", "?:");
    /**
     * In the public form, group 1 is the whole "-npsi…" part, group 2 the two-to-four digits and
     * group 3 the remainder up to an underscore. With ?: only the outer group is left.
     */
    private static final String AUX_FOURD_MAP_EXTRAIDENT = "(\\-npsi(@group@\\d{2,4})(@group@[^\\_]*)?)?";
    private static final String FOURD_MAP_EXTRAIDENT_AS_ONE_GROUP = AUX_FOURD_MAP_EXTRAIDENT.replace("@group@", "?:");
    public static final String FOURD_MAP_EXTRAIDENT = AUX_FOURD_MAP_EXTRAIDENT.replace("@group@", "");
    private static final String GENERIC_FOURD_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN, FOURD_MAP_TYPE,
            FOURD_MAP_IDENT_AS_ONE_GROUP,
            FOURD_MAP_EXTRAIDENT_AS_ONE_GROUP,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );
    private static final String FOURD_MAP_PATTERN =
            GENERIC_FOURD_MAP.replace("@extension@",EXTENSION);

    // HPR Files
    private static final String HPR_FILES_TYPE = "(HPR|4DMap)";
    private static final String HPR_FILES_IDENT_AS_ONE_GROUP = FOURD_MAP_IDENT_AS_ONE_GROUP;
    public static final String HPR_FILES_IDENT = FOURD_MAP_IDENT;
    /**
     * Either one of the fixed suffixes or npsi with any underscore-free tail; the dash is inside
     * the capture.
     */
    private static final String HPR_FILES_EXTRAIDENT = "(\\-(?:bandpass|dipole|hit|phase|phi|psi|signal|theta|npsi[^\\_]*))?";
    private static final String GENERIC_HPR_FILES = MessageFormat.format(NAME_PATTERN, ORIGIN, HPR_FILES_TYPE,
            HPR_FILES_IDENT_AS_ONE_GROUP,
            HPR_FILES_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );
    private static final String HRP_FILES_PATTERN =
            GENERIC_HPR_FILES.replace("@extension@",EXTENSION);

    // Type=Doc
    private static final String DOC_TYPE = "(Doc)";
    /**
     * Doc names use every generic fragment, so nearly any ident and coverage is accepted.
     */
    private static final String DOCUMENT_PATTERN = GENERIC_TYPE_PATTERN.replace("@type@",DOC_TYPE);

    // Maps postcard
    private static final String POSTCARD_MAP_PATTERN = "(?:"+
            GENERIC_FREQUENCY_MAP.replace("@extension@",IMG_EXTENSION)+"|"+
            GENERIC_COMPONENT_MAP.replace("@extension@",IMG_EXTENSION)+"|"+
            GENERIC_CMB_MAP.replace("@extension@",IMG_EXTENSION)+"|"+
            GENERIC_CORR_MAP.replace("@extension@",IMG_EXTENSION)+"|"+
            GENERIC_MASK_MAP.replace("@extension@",IMG_EXTENSION)+"|"+
            GENERIC_SIMULATED_MAP.replace("@extension@",IMG_EXTENSION)+
            ")";
    // Cosmology
    private static final String COSMO_CMB_TYPE = "(PowerSpect)";
    /**
     * PowerSpect with a CMB ident; a name of that shape also matches COSMO_POWER_SPECT, whose
     * ident is generic.
     */
    private static final String COSMO_CMB_IDENT = "(CMB)";
    private static final String GENERIC_COSMO_CMB = MessageFormat.format(NAME_PATTERN, ORIGIN, COSMO_CMB_TYPE,
            COSMO_CMB_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, "@extension@",
            COMPRESSED_EXT,
            DESCRIPTOR
    );
    private static final String COSMO_CMB_PATTERN = GENERIC_COSMO_CMB.replace("@extension@",EXTENSION);

    private static final String COSMO_POWER_SPECT_TYPE = "(PowerSpect)";
    private static final String COSMO_POWER_SPECT_PATTERN = GENERIC_TYPE_PATTERN.replace("@type@",COSMO_POWER_SPECT_TYPE);

    private static final String COSMO_LIKELIHOOD_TYPE = "(Likelihood)";
    private static final String COSMO_LIKELIHOOD_PATTERN = GENERIC_TYPE_PATTERN.replace("@type@",COSMO_LIKELIHOOD_TYPE);

    private static final String COSMO_COSMOPARAMS_TYPE = "(CosmoParams)";
    private static final String COSMO_COSMO_PARAMS_PATTERN = GENERIC_TYPE_PATTERN.replace("@type@",COSMO_COSMOPARAMS_TYPE);

    private static final String COSMO_LIKELIHOOD_PS_TYPE = "(LikelihoodPS)";
    private static final String COSMO_LIKELIHOOD_PS_PATTERN = GENERIC_TYPE_PATTERN.replace("@type@",COSMO_LIKELIHOOD_PS_TYPE);

    private static final String COSMO_COSMOPARAMS_SUMMARY_TYPE = "(CPSummary)";
    /**
     * Summary files are matched only with image extensions.
     */
    private static final String COSMO_COSMO_PARAMS_SUMMARY_PATTERN = GENERIC_TYPE_IMG_PATTERN.replace("@type@",COSMO_COSMOPARAMS_SUMMARY_TYPE);

    /**
     * Three alternatives, each with its own anchors and groups, covering image versions of CMB
     * power spectra, other power spectra and cosmological parameters.
     */
    private static final String POSTCARD_COSMO_PATTERN = "(?:"+
            GENERIC_COSMO_CMB.replace("@extension@",IMG_EXTENSION)+"|"+
            GENERIC_TYPE_IMG_PATTERN.replace("@type@","(PowerSpect)")+"|"+
            GENERIC_TYPE_IMG_PATTERN.replace("@type@","(CosmoParams)")+
            ")";
    // Noise Cov Matrix
    private static final String NOISE_COV_TYPE = "(NoiseCovMat)";
    /**
     * The ident is a bare frequency and NSIDE is mandatory, while coverage is generic.
     */
    private static final String NOISE_COV_MATRIX_PATTERN = MessageFormat.format(NAME_PATTERN, ORIGIN, NOISE_COV_TYPE,
            FREQUENCY.replace("@group@", ""),
            GENERIC_EXTRAIDENT,
            SEP + NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // Lensing pkg files
    private static final String LENSING_PKG_TYPE = "(Lensing)";
    /**
     * An optional dash-prefixed ident. It is captured without the dash, unlike GENERIC_EXTRAIDENT.
     */
    private static final String LENSING_PKG_IDENT = "(?:\\-([^\\_]+))?";
    /**
     * An optional numeric suffix after the extension, e.g. the ".1" in
     * "COM_Lensing_2048_R2.00.tgz.1".
     */
    public static final String LENSING_PKG_TAR_ID = "(?:\\.(\\d+))?";
    /**
     * Built by plain concatenation, not NAME_PATTERN, so it has no coverage, calibration,
     * compression or descriptor parts. Its groups are base name, origin, type, ident, nside,
     * version, extension and numeric suffix.
     */
    private static final String LENSING_PKG_PATTERN = "^(" + ORIGIN + SEP + LENSING_PKG_TYPE + LENSING_PKG_IDENT
            + OPTIONAL_NSIDE + SEP + VERSION + ")\\." + EXTENSION + LENSING_PKG_TAR_ID + "$";
    /**
     * Same layout as LENSING_PKG_PATTERN, but the extension must be jpg, png or pdf.
     */
    public static final String LENSING_PKG_POSTCARD_PATTERN = "^(" + ORIGIN + SEP + LENSING_PKG_TYPE + LENSING_PKG_IDENT
            + OPTIONAL_NSIDE + SEP + VERSION + ")\\." + IMG_EXTENSION + LENSING_PKG_TAR_ID + "$";

    // Compton plots
    private static final String COMPTON_TYPE = "(Compton)";
    private static final String COMPTON_IDENT = "([^\\_]+)";

    private static final String COMPTON_PATTERN = MessageFormat.format(NAME_PATTERN, ORIGIN, COMPTON_TYPE,
            COMPTON_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // Source lists (catalogues)
    private static final String SOURCE_LIST_TYPE = "(PCCS)";
    private static final String SOURCE_LIST_IDENT = "(\\d{3}|AllFreqs|SZ|GCC|HZ|PMNT|PCNT)";
    /**
     * The catalogue idents other than three-digit frequencies and AllFreqs, with group 2 taking
     * whatever text follows.
     */
    public static final String NO_PCCS_SOURCE_LIST_IDENT = "(SZ|GCC|HZ|PMNT|PCNT)(.*)";
    /**
     * A MessageFormat template with three positional arguments and a literal ".0" ending.
     */
    public static final String CATALOGUE_NAME_PATTERN = "{0}{1}_{2}.0";

    private static final String SZ_SOURCE_LIST_EXTRA_IDENT_DEF = "union|PwS|MMF\\d{1}|validation|unionMask|selfunc(?:[^\\_]*)?";
    /**
     * Public and non-final, but SOURCE_LIST_EXTRA_IDENT is built from it during class
     * initialization, so a later assignment does not reach the patterns.
     */
    public static String SZ_SOURCE_LIST_EXTRA_IDENT = getProperty(SZ_SOURCE_LIST_EXTRA_IDENT_PROP, SZ_SOURCE_LIST_EXTRA_IDENT_DEF);

    private static final String PCCS_SOURCE_LIST_EXTRA_IDENT_DEF = "excluded|zoneMask|";
    public static String PCCS_SOURCE_LIST_EXTRA_IDENT = getProperty(PCCS_SOURCE_LIST_EXTRA_IDENT_PROP, PCCS_SOURCE_LIST_EXTRA_IDENT_DEF);

    /**
     * The last alternative accepts any underscore-free text, so an unlisted dash suffix still
     * matches. The listed values are alternatives rather than the only allowed ones.
     */
    private static String SOURCE_LIST_EXTRA_IDENT = "(?:\\-("
            + SZ_SOURCE_LIST_EXTRA_IDENT + "|"
            + PCCS_SOURCE_LIST_EXTRA_IDENT + "|" + "(?:[^\\_]*)?))?";

    /**
     * The source-list ident only accepts a three-digit frequency or one of the listed catalogue
     * names.
     */
    private static final String SOURCE_LIST_PATTERN =
            MessageFormat.format(NAME_PATTERN, ORIGIN, SOURCE_LIST_TYPE,
                    SOURCE_LIST_IDENT,
                    SOURCE_LIST_EXTRA_IDENT,
                    OPTIONAL_NSIDE,
                    VERSION,
                    GENERIC_COVERAGE,
                    ASTR_CALIBRATED, EXTENSION,
                    COMPRESSED_EXT,
                    DESCRIPTOR
            );

    private static final String CAT_DOCS_EXTRA_IDENT_DEF =
            "unionMask|selfunc(?:[^\\_]*)?|zoneMask|SN-threshold(?:\\-\\d{1,2}pc\\-reliability)?|noise-level";
    /**
     * Not followed by ?, so the suffix is mandatory.
     */
    private static String SPECIAL_SOURCE_LIST_EXTRA_IDENT = "(?:\\-("
            + getProperty(SPECIAL_CAT_DOCS_EXTRA_IDENT_PROP, CAT_DOCS_EXTRA_IDENT_DEF)
            +"))";

    /**
     * Matches only catalogue names that carry one of the special suffixes, while
     * SOURCE_LIST_PATTERN also matches them through its catch-all suffix.
     */
    public static final String SPECIAL_SOURCE_LIST_PATTERN =
            MessageFormat.format(NAME_PATTERN, ORIGIN, SOURCE_LIST_TYPE,
                    SOURCE_LIST_IDENT,
                    SPECIAL_SOURCE_LIST_EXTRA_IDENT,
                    OPTIONAL_NSIDE,
                    VERSION,
                    GENERIC_COVERAGE,
                    ASTR_CALIBRATED, EXTENSION,
                    COMPRESSED_EXT,
                    DESCRIPTOR
            );

    private static final String DOC_CAT_TYPE = "(DocPCCS)";
    private static final String DOCUMENT_SOURCE_LIST_PATTERN =
            GENERIC_TYPE_PATTERN.replace("@type@", DOC_CAT_TYPE);

    /**
     * Greedy (.+) splits at the last double underscore that still lets the rest match. The
     * lookbehind stops the second part from swallowing a trailing "_ac" or "_auc", so that suffix
     * lands in the calibration group.
     */
    private static final String POSTCARD_SOURCE_PATTERN =
            "(.+)\\_\\_(.*(?<!\\_auc|\\_ac))" + ASTR_CALIBRATED + "\\." + IMG_EXTENSION;

    // Software
    private static final String SW_TYPE = "(Code)";
    private static final String SOFTWARE_PATTERN =
            GENERIC_TYPE_PATTERN.replace("@type@", SW_TYPE);

    // Operational files
    private static final String OP_FILE_TYPE = "(OpFile)";
    /**
     * Mandatory underscore plus four digits, captured.
     */
    private static final String COVERAGE_OD = "\\_(\\d{4})";
    /**
     * Mandatory underscore plus two eight-digit runs joined by a dash, captured as one group.
     */
    private static final String COVERAGE_PPL = "\\_(\\d{8}\\-\\d{8})";
    /**
     * Mandatory dash plus eight digits, a dash and four digits, captured as one group.
     */
    private static final String EXTRA_IDENT_LEV_ORB = "\\-(\\d{8}\\-\\d{4})";
    private static final String EXTRA_IDENT_PPL = "(?:\\-(R|C||L|S))";

    private static final String GENERIC_OP_PATTERN = MessageFormat.format(NAME_PATTERN,
            EXTENDED_ORIGIN, OP_FILE_TYPE, "@ident@", "@extra_ident@", OPTIONAL_NSIDE,
            VERSION, "@coverage@", ASTR_CALIBRATED,
            EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    /**
     * This and the eight patterns after it differ only in the ident literal: all take a generic
     * extra ident and require the four-digit coverage.
     */
    private static final String OP_FILE_AHF_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(AHF)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    private static final String OP_FILE_APS_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(APS)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    private static final String OP_FILE_DHF_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(DHF)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    private static final String OP_FILE_DQRH_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(DQRH)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    private static final String OP_FILE_DQRL_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(DQRL)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    private static final String OP_FILE_FAHF_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(FAHF)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    private static final String OP_FILE_GHF_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(GHF)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    private static final String OP_FILE_WHRH_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(WHRH)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    private static final String OP_FILE_WHRL_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(WHRL)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", COVERAGE_OD);

    /**
     * LEV and ORB need the timestamp extra ident but accept any underscore-free coverage.
     */
    private static final String OP_FILE_LEV_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(LEV)").replace("@extra_ident@", EXTRA_IDENT_LEV_ORB)
            .replace("@coverage@", GENERIC_COVERAGE);

    private static final String OP_FILE_ORB_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(ORB)").replace("@extra_ident@", EXTRA_IDENT_LEV_ORB)
            .replace("@coverage@", GENERIC_COVERAGE);

    private static final String OP_FILE_SIAM_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(SIAM)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
            .replace("@coverage@", GENERIC_COVERAGE);

    /**
     * Needs a dash-prefixed single-letter extra ident and the two-part eight-digit coverage.
     */
    private static final String OP_FILE_PPL_PATTERN = GENERIC_OP_PATTERN
            .replace("@ident@", "(PPL)").replace("@extra_ident@", EXTRA_IDENT_PPL)
            .replace("@coverage@", COVERAGE_PPL);

    // Anciliary data
    private static final String ANC_DATA_TYPE = "(AncData)";
    private static final String SREM_IDENT = "(SREM)";
    private static final String FOG_IDENT = "(FOG)";
    /**
     * Mandatory underscore plus eight digits, captured.
     */
    private static final String COVERAGE_ADQUIRED_DATE = "\\_(\\d{8})";

    private static final String ANC_DATA_SREM_PATTERN = MessageFormat.format(NAME_PATTERN,
            EXTENDED_ORIGIN, ANC_DATA_TYPE, SREM_IDENT, GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE, VERSION, COVERAGE_ADQUIRED_DATE, ASTR_CALIBRATED,
            EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    private static final String ANC_DATA_FOG_PATTERN = MessageFormat.format(NAME_PATTERN,
            EXTENDED_ORIGIN, ANC_DATA_TYPE, FOG_IDENT, GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE, VERSION, COVERAGE_ADQUIRED_DATE, ASTR_CALIBRATED,
            EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    // Posh files
    private static final String POSH_TYPE = "(Posh)";
    private static final String CAT_IDENT = "(Cat)";
    private static final String DOC_IDENT = "(Doc)";
    private static final String DESC_IDENT = "(Desc)";

    private static final String GENERIC_POSH_FILE_PATTERN = MessageFormat.format(NAME_PATTERN,
            EXTENDED_ORIGIN, POSH_TYPE, "@ident@", GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE, ASTR_CALIBRATED,
            EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    private static final String POSH_CAT_PATTERN = GENERIC_POSH_FILE_PATTERN
            .replace("@ident@", CAT_IDENT);

    private static final String POSH_DOC_PATTERN = GENERIC_POSH_FILE_PATTERN
            .replace("@ident@", DOC_IDENT);

    private static final String POSH_DESC_PATTERN = GENERIC_POSH_FILE_PATTERN
            .replace("@ident@", DESC_IDENT);


    /**
     * Matches every name, the empty one included.
     */
    private static final String GENERIC_FILE_PATTERN = ".*";

    /**
     * Unanchored, without a leading ^: any dot-free stem followed by jpg or png.
     */
    private static final String POSTCARD_EXTERNAL_MAP_PATTERN = "[^\\.]*\\.(jpg|png)";

    private static final String RIMO_TYPE = "(RIMO)";
    private static final String RIMO_IDENT = "(?:\\_([^\\_]+))?";
    /**
     * A plain concatenation with an optional underscore ident before the version. It has no NSIDE,
     * coverage or calibration part, and group 1 is origin through version.
     */
    private static final String RIMO_PATTERN = "(" + ORIGIN + SEP + RIMO_TYPE + RIMO_IDENT + SEP + VERSION + ")"
            + "\\." + EXTENSION + COMPRESSED_EXT + DESCRIPTOR + "$";

    // TOIs files
    private static final String TOI_TYPE = "(TOI)";
    /**
     * Origin list used only by the TOI patterns.
     */
    private static final String TOI_ORIGIN = "(HFI|LFI|SCS|PSO)";
    /**
     * Mandatory "_OD" plus four captured digits.
     */
    private static final String TOI_COVERAGE = "\\_OD(\\d{4})";
    /**
     * One of SCI, RAW or CON, where SCI may carry a "-planets" suffix.
     */
    private static final String TOI_SCI_EXTRA_IDENT = "\\-(SCI(?:\\-planets(?:[^\\_]*)?)?|RAW|CON)";
    private static final String TOI_PTG_EXTRA_IDENT = "\\-(PTG)";
    private static final String TOI_OFF_EXTRA_IDENT = "\\-(OFF)";
    private static final String TOI_TAI_EXTRA_IDENT = "\\-(TAI)";
    private static final String TOI_HK_EXTRA_IDENT = "\\-(HK)";

    private static final String GENERIC_TOI_FILE_PATTERN = MessageFormat.format(NAME_PATTERN,
            TOI_ORIGIN, TOI_TYPE, "@ident@", "@extra_ident@", OPTIONAL_NSIDE,
            VERSION, TOI_COVERAGE, ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    private static final String TOI_SCI_PATTERN = GENERIC_TOI_FILE_PATTERN
            .replace("@ident@", FREQUENCY.replace("@group@",""))
            .replace("@extra_ident@", TOI_SCI_EXTRA_IDENT);

    private static final String TOI_PTG_PATTERN = GENERIC_TOI_FILE_PATTERN
            .replace("@ident@", FREQUENCY.replace("@group@",""))
            .replace("@extra_ident@", TOI_PTG_EXTRA_IDENT);

    /**
     * Housekeeping TOIs accept any underscore-free ident rather than a frequency.
     */
    private static final String TOI_HK_PATTERN = GENERIC_TOI_FILE_PATTERN.replace("@ident@", GENERIC_IDENT)
            .replace("@extra_ident@", TOI_HK_EXTRA_IDENT);

    private static final String TAI_TOI_IDENT = "(030|044|070|AllFreqs)";
    private static final String TOI_TAI_PATTERN = GENERIC_TOI_FILE_PATTERN.replace("@ident@", TAI_TOI_IDENT)
            .replace("@extra_ident@",TOI_TAI_EXTRA_IDENT);

    private static final String OFF_TOI_IDENT = "(030|044|070)";
    /**
     * After the OD digits there can be a period, then a ringhalf part, each dash-prefixed. The
     * period list has an empty alternative, so "OD1234-" followed by a ringhalf part also fits.
     */
    private static final String AUX_OFF_LFI_TOI_COVERAGE = "\\_OD(@group@\\d{4})(?:\\-(@group@full(?:\\_\\d{1})?|survey\\-[1-9](?:\\_\\d{1})?|)(?:\\-(@group@ringhalf(?:\\-\\d{1})?))?)?";
    /**
     * Public form with three groups: OD digits, period and ringhalf part.
     */
    public static final String OFF_LFI_TOI_COVERAGE = AUX_OFF_LFI_TOI_COVERAGE.replace("@group@",
            "");
    /**
     * One group for the whole OD coverage, so the full TOI_OFF pattern keeps the NAME_PATTERN
     * group layout.
     */
    private static final String OFF_TOI_COVERAGE_AS_ONE_GROUP = "("+
            AUX_OFF_LFI_TOI_COVERAGE.replace("@group@",
                    "?:")+")";
    /**
     * Only the three LFI frequencies are accepted as ident.
     */
    private static final String TOI_OFF_PATTERN = MessageFormat.format(NAME_PATTERN,
            TOI_ORIGIN, TOI_TYPE, OFF_TOI_IDENT, TOI_OFF_EXTRA_IDENT, OPTIONAL_NSIDE,
            VERSION, OFF_TOI_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

    private static final String ROI_ORIGIN = "(HFI)";
    private static final String ROI_TYPE = "(ROI)";

    private static final String ROI_COVERAGE_AS_ONE_GROUP = FREQ_MAP_COVERAGE_AS_ONE_GROUP;

    /**
     * Only HFI origin is accepted, and coverage follows the frequency-map rules.
     */
    private static final String TOI_ROI_PATTERN = MessageFormat.format(NAME_PATTERN,
            ROI_ORIGIN, ROI_TYPE, GENERIC_IDENT, GENERIC_EXTRAIDENT, OPTIONAL_NSIDE,
            VERSION, ROI_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);
    /**
     * Public alias of the frequency-map coverage for splitting ROI coverage.
     */
    public static final String OFF_ROI_COVERAGE = FREQ_MAP_COVERAGE;

    // Pixel to ODs files
    private static final String PIXEL_TO_ODS_TYPE = "(PixOD)";
    private static final String PIXEL_TO_ODS_ORIGIN = "(PSO)";
    private static final String PIXEL_TO_ODS_IDENT = "(\\d{3})";

    /**
     * No version, coverage or end anchor. Group 1 is origin, type, three digits and optional extra
     * ident.
     */
    private static final String PIXEL_TO_ODS_PATTERN = "(" + PIXEL_TO_ODS_ORIGIN + SEP
            + PIXEL_TO_ODS_TYPE + SEP + PIXEL_TO_ODS_IDENT + GENERIC_EXTRAIDENT + ")" + "\\." + EXTENSION;

    // Scanning beams
    private static final String SCAN_BEAM_TYPE = "(ScanBeam)";
    /**
     * LFI radiometer or HFI detector, but no horn or detector-set forms.
     */
    private static final String SCAN_BEAM_DETECTOR_PATTERN
            = "(?:\\-(?:(@group@\\d{2}(?:s|m))|(@group@\\d{1}(?:a|b)?)))?";
    /**
     * Public form with three groups: frequency, radiometer and detector.
     */
    public static final String SCAN_BEAM_IDENT
            = (FREQUENCY+SCAN_BEAM_DETECTOR_PATTERN).replace("@group@", "");
    private static final String SCAN_BEAM_IDENT_AS_ONE_GROUP
            = ("("+FREQUENCY+SCAN_BEAM_DETECTOR_PATTERN+")").replace("@group@", "?:");
    private static final String SCAN_BEAM_EXTRAIDENT = "(?:\\-(mb|ib|sl))?";
    /**
     * Fixed extension list, so other extensions do not match scanning beams.
     */
    private static final String SCAN_BEAM_EXTENSION = "(grd|stokes|fits)";

    private static final String SCAN_BEAM_PATTERN = MessageFormat.format(NAME_PATTERN, ORIGIN, SCAN_BEAM_TYPE,
            SCAN_BEAM_IDENT_AS_ONE_GROUP,
            SCAN_BEAM_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, SCAN_BEAM_EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // Descriptor products
    private static final String DESC_PROD_TYPE = "(DescProducts)";
    private static final String DESC_PROD_IDENT = "(\\d{8})";

    private static final String DESC_PROD_EXTENSION = "(txt|xml)";
    /**
     * Eight-digit ident and txt or xml extension. This and the six patterns after it differ only
     * in the type literal.
     */
    private static final String DESCRIPTOR_PRODUCTS_PATTERN = MessageFormat.format(NAME_PATTERN, EXTENDED_ORIGIN, DESC_PROD_TYPE,
            DESC_PROD_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, DESC_PROD_EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // Mask map setter
    private static final String SEC_MASK_MAP_TYPE = "(SecMaskMapSetter)";
    private static final String SEC_MASK_MAP_SETTER_PATTERN = MessageFormat.format(NAME_PATTERN, EXTENDED_ORIGIN, SEC_MASK_MAP_TYPE,
            DESC_PROD_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, DESC_PROD_EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // Cosmo parents
    private static final String COSMO_PARENT_TYPE = "(CosmoParent)";
    private static final String COSMO_PARENT_PATTERN = MessageFormat.format(NAME_PATTERN, EXTENDED_ORIGIN, COSMO_PARENT_TYPE,
            DESC_PROD_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, DESC_PROD_EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // Map keywords
    private static final String MAP_KEYWORDS_TYPE = "(MapKeywords)";
    private static final String MAP_KEYWORDS_PATTERN = MessageFormat.format(NAME_PATTERN, EXTENDED_ORIGIN, MAP_KEYWORDS_TYPE,
            DESC_PROD_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, DESC_PROD_EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // Legacy products
    private static final String LEGACY_PROD_TYPE = "(LegacyProducts)";
    private static final String LEGACY_PRODUCTS_PATTERN = MessageFormat.format(NAME_PATTERN, EXTENDED_ORIGIN, LEGACY_PROD_TYPE,
            DESC_PROD_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, DESC_PROD_EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // Fiducial simulations
    private static final String FIDUCIAL_SIM_TYPE = "(FiducialSim)";
    private static final String FIDUCIAL_SIM_PATTERN = MessageFormat.format(NAME_PATTERN, EXTENDED_ORIGIN, FIDUCIAL_SIM_TYPE,
            DESC_PROD_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, DESC_PROD_EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    // External maps metadata
    private static final String EXT_MAP_METAD_PROD_TYPE = "(ExternalMapInfo)";
    private static final String EXTERNAL_MAP_METADATA_PATTERN = MessageFormat.format(NAME_PATTERN, EXTENDED_ORIGIN, EXT_MAP_METAD_PROD_TYPE,
            DESC_PROD_IDENT,
            GENERIC_EXTRAIDENT,
            OPTIONAL_NSIDE,
            VERSION,
            GENERIC_COVERAGE,
            ASTR_CALIBRATED, DESC_PROD_EXTENSION,
            COMPRESSED_EXT,
            DESCRIPTOR
    );

    /**
     * Each constant holds the finished regex string, and values() returns them in declaration
     * order. Several patterns can match one name, and GENERIC_FILE matches every name. Any caller
     * that stops at the first match therefore depends on this order.
     */
    public enum FileNamePattern {

        MASK_MAP ( MASK_MAP_PATTERN ),
        SEC_MASK_MAP_SETTER(SEC_MASK_MAP_SETTER_PATTERN),
        FREQUENCY_MAP ( FREQUENCY_MAP_PATTERN ),
        COMPONENT_MAP ( COMPONENT_MAP_PATTERN ),
        CMB_MAP ( CMB_MAP_PATTERN ),
        CORR_MAP ( CORR_MAP_PATTERN ),
        DATES_OBS_MAP ( DATES_OBS_MAP_PATTERN ),
        /**
         * Six anchored map patterns joined by alternation. Java numbers groups across the whole
         * expression, so group numbers differ from those of the single-map patterns, and only the
         * groups of the matching alternative are set.
         */
        POSTCARD_MAP ( POSTCARD_MAP_PATTERN ),
        POSTCARD_EXTERNAL_MAP(POSTCARD_EXTERNAL_MAP_PATTERN),
        COSMO_CMB ( COSMO_CMB_PATTERN ),
        COSMO_COSMO_PARAMS ( COSMO_COSMO_PARAMS_PATTERN ),
        COSMO_COSMO_PARAMS_SUMMARY ( COSMO_COSMO_PARAMS_SUMMARY_PATTERN ),
        COSMO_POWER_SPECT ( COSMO_POWER_SPECT_PATTERN),
        COSMO_LIKELIHOOD( COSMO_LIKELIHOOD_PATTERN),
        COSMO_LIKELIHOOD_PS ( COSMO_LIKELIHOOD_PS_PATTERN),
        POSTCARD_COSMO ( POSTCARD_COSMO_PATTERN ),
        POSTCARD_LENSING_PCK ( LENSING_PKG_POSTCARD_PATTERN ),
        SOURCE_LIST(SOURCE_LIST_PATTERN),
        POSTCARD_SOURCE(POSTCARD_SOURCE_PATTERN),
        DOCUMENT_SOURCE_LIST(DOCUMENT_SOURCE_LIST_PATTERN),
        POSH_CAT ( POSH_CAT_PATTERN ),
        POSH_DOC ( POSH_DOC_PATTERN ),
        POSH_DESC ( POSH_DESC_PATTERN ),
        ANC_DATA_FOG(ANC_DATA_FOG_PATTERN),
        ANC_DATA_SREM(ANC_DATA_SREM_PATTERN),
        OP_FILE_AHF(OP_FILE_AHF_PATTERN),
        OP_FILE_APS(OP_FILE_APS_PATTERN),
        OP_FILE_DHF(OP_FILE_DHF_PATTERN),
        OP_FILE_DQRH(OP_FILE_DQRH_PATTERN),
        OP_FILE_DQRL(OP_FILE_DQRL_PATTERN),
        OP_FILE_FAHF(OP_FILE_FAHF_PATTERN),
        OP_FILE_GHF(OP_FILE_GHF_PATTERN),
        OP_FILE_LEV(OP_FILE_LEV_PATTERN),
        OP_FILE_ORB(OP_FILE_ORB_PATTERN),
        OP_FILE_PPL(OP_FILE_PPL_PATTERN),
        OP_FILE_SIAM(OP_FILE_SIAM_PATTERN),
        OP_FILE_WHRH(OP_FILE_WHRH_PATTERN),
        OP_FILE_WHRL(OP_FILE_WHRL_PATTERN),
        SOFTWARE(SOFTWARE_PATTERN),
        RIMO(RIMO_PATTERN),
        DOCUMENT ( DOCUMENT_PATTERN ),
        SIMULATED_MAP ( SIMULATED_MAP_PATTERN ),
        PR3_SIMULATED_MAP ( PR3_SIMULATED_MAP_PATTERN ),
        TOI_SCI ( TOI_SCI_PATTERN ),
        TOI_PTG ( TOI_PTG_PATTERN ),
        TOI_HK ( TOI_HK_PATTERN ),
        TOI_TAI ( TOI_TAI_PATTERN ),
        TOI_OFF ( TOI_OFF_PATTERN ),
        TOI_ROI ( TOI_ROI_PATTERN ),
        FOURD_MAP ( FOURD_MAP_PATTERN ),
        HPR_FILES ( HRP_FILES_PATTERN ),
        NOISE_COV_MAT ( NOISE_COV_MATRIX_PATTERN ),
        LENSING_PKG ( LENSING_PKG_PATTERN ),
        COMPTON ( COMPTON_PATTERN ),
        PIXEL_TO_ODS ( PIXEL_TO_ODS_PATTERN ),
        GENERIC_FILE ( GENERIC_FILE_PATTERN ),
        SCANNING_BEAM ( SCAN_BEAM_PATTERN ),
        DESCRIPTOR_PRODUCTS ( DESCRIPTOR_PRODUCTS_PATTERN ),
        LEGACY_PRODUCTS ( LEGACY_PRODUCTS_PATTERN ),
        FIDUCIAL_SIMULATIONS(FIDUCIAL_SIM_PATTERN),
        EXTERNAL_MAP_INFO( EXTERNAL_MAP_METADATA_PATTERN ),
        COSMO_PARENT( COSMO_PARENT_PATTERN ),
        MAP_KEYWORDS ( MAP_KEYWORDS_PATTERN );

        private String pattern;

        FileNamePattern(String pattern) {
            this.pattern = pattern;
        }

        /**
         * Returns the regex as text; no compiled Pattern is kept here.
         */
        public String getPattern(){
            return pattern;
        }

    }

    /**
     * On a missing resource or a load error the method only logs, so class initialization still
     * completes. Any key not loaded then falls back to its default in getProperty.
     */
    private static void setPropertiesFile(String propertiesFilePath) {

        if (propertiesFilePath != null) {

            // The thread context class loader resolves the name against the classpath root.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            InputStream in = loader.getResourceAsStream(propertiesFilePath);

            if (in == null) {
                logger.info(propertiesFilePath + " not found, using default parameters.");
                return;
            }
            try {
                // Keys already read stay in properties if loading fails part-way.
                properties.load(in);
            } catch (IOException e) {
                logger.error("Error loading properties file '" + propertiesFilePath + "'", e);
            } finally {
                // Closing is done in finally so the stream is released on both the success and
                // error paths.
                try {
                    in.close();
                } catch (IOException e) {
                    logger.error("Error closing properties file '" + propertiesFilePath + "'", e);
                }
            }

        }
    }

    /**
     * Returns the loaded value for prop, or defValue when the key is absent, e.g. when
     * parser.properties was not found.
     */
    private static String getProperty(String prop, String defValue) {

        if (properties == null) {
            logger.debug("Properties have not been initiated.");
            return defValue;
        }

        String propertyValue = properties.getProperty(prop);

        // An empty value in the file is not null, so it is returned as is and replaces the
        // default.
        if (propertyValue == null) {
            logger.debug("Property " + prop + " not found in the properties file.");
            return defValue;
        }

        return propertyValue;
    }
}
