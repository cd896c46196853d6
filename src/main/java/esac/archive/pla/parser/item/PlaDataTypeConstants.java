/*
 * Regular-expression strings, built by concatenation, that recognise archive file names:
 * frequency, ancillary and component maps and their jpg/png postcards, source lists and their
 * companion files, operational files, SREM data and cosmology postcards. Shared AUX_* fragments
 * are spliced into the full patterns. Each full pattern's capturing groups come in the order that
 * the item classes' populate methods read them by index, so adding or removing a capturing group
 * in a fragment shifts the later indexes in every pattern built from it.
 */
package esac.archive.pla.parser.item;

public class PlaDataTypeConstants {

    public static final String DEF_CAT_TYPE = "ERCSC";

    /**
     * A 19xx or 20xx year; the group captures year, month and day run together, with month and day
     * allowed one or two digits.
     */
    public static final String AUX_DATE_PATTERN = "((?:19|20)\\d\\d(?:0?[1-9]|"
            + "1[012])(?:0?[1-9]|[12][0-9]|3[01]))";

    public static final String AUX_INSTR_PATTERN = "(HFI|LFI)";
    /**
     * Adds COM to the instruments; the ancillary, component and source-list patterns use this
     * form, while frequency maps use the narrower one above.
     */
    public static final String AUX_INSTR_EXT_PATTERN = "(HFI|LFI|COM)";

    /**
     * Exactly four digits, so "2048" matches and a three-digit "256" does not.
     */
    public static final String AUX_NSIDE_PATTERN = "(\\d{4})";

    public static final String AUX_VERSION_PATTERN = "(R\\d{1}\\.\\d{2})";

    /**
     * The empty last alternative lets the coverage group match nothing and capture an empty
     * string.
     */
    public static final String AUX_COVERAGE_PATTERN = "(nominal|full|survey\\_\\d{1}|)";

    /**
     * The outer optional group covers the whole "_ringhalf_1" or "_half2" suffix; when that suffix
     * is absent, the inner group takes no part in the match and reads as null.
     */
    public static final String AUX_RING_HALF_PATTERN = "(?:\\_((?:ringhalf|half)\\_?\\d{1}))?";

    public static final String AUX_SEP = "\\_";

    ///////////// Frequency Map File
    public static final String AUX_FREQ_MAP_TYPE_PATTERN = "(SkyMap|SimMap)";

    public static final String AUX_FREQ_MAP_HFI_DETECTOR_PATTERN = "\\d{1}(?:a|b)";
    public static final String AUX_FREQ_MAP_HFI_DETECTORSET_PATTERN = "ds(?:1|2)";
    public static final String AUX_FREQ_MAP_LFI_RADIOMETER_PATTERN = "\\d{2}(?:s|m)";
    public static final String AUX_FREQ_MAP_LFI_HORN_PATTERN = "\\d{2}(?:\\_\\d{2})?";
    /**
     * An optional "-" plus one detector form, held in a single group; alternatives are tried left
     * to right, so "-ds1" is taken by the second form and "-18_23" falls through to the horn form.
     */
    public static final String AUX_FREQ_MAP_DETECTOR_PATTERN = "(?:\\-(" +
            AUX_FREQ_MAP_HFI_DETECTOR_PATTERN + "|" +
            AUX_FREQ_MAP_HFI_DETECTORSET_PATTERN + "|" +
            AUX_FREQ_MAP_LFI_RADIOMETER_PATTERN +"|" +
            AUX_FREQ_MAP_LFI_HORN_PATTERN + "))?";

    public static final String AUX_FREQ_MAP_ZODICOR_PATTERN = "(\\_ZodiCorrected)?";

    public static final String AUX_FREQ_MAP_IDENT_PATTERN = "(\\d{3})" + AUX_FREQ_MAP_DETECTOR_PATTERN;

    /**
     * Nine groups: instrument, map type, frequency, detector, nside, version, coverage, ring half
     * and zodiacal suffix. "HFI_SkyMap_143-ds1_2048_R1.10_nominal_ZodiCorrected.fits" gives HFI,
     * SkyMap, 143, ds1, 2048, R1.10, nominal, null and "_ZodiCorrected", with the extension
     * matched only by FREQ_MAP_PATTERN.
     */
    public static final String FREQ_MAP_NO_EXT_PATTERN = "^"+
            // Instrument
            AUX_INSTR_PATTERN + AUX_SEP +
            // Frequency Map Type
            AUX_FREQ_MAP_TYPE_PATTERN + AUX_SEP +
            // Frequency
            "(\\d{3})" + AUX_FREQ_MAP_DETECTOR_PATTERN + AUX_SEP +
            // Nside
            AUX_NSIDE_PATTERN + AUX_SEP +
            // Version
            AUX_VERSION_PATTERN + AUX_SEP +
            // Coverage
            AUX_COVERAGE_PATTERN + // Half or Ring Half
            AUX_RING_HALF_PATTERN +
            AUX_FREQ_MAP_ZODICOR_PATTERN;


    public static final String FREQ_MAP_PATTERN = FREQ_MAP_NO_EXT_PATTERN + "\\..*$";



    //////////////// Ancillary Map File
    public static final String AUX_ANC_MAP_TYPE_PATTERN = "(SkyMap_ZodiCorr|Mask_GalPlane|Mask_Pointsrc|PowerSpect_Mask|(?:MASK_[^\\_]*))";

    /**
     * Four groups: instrument, map type, nside and version. "HFI_Mask_GalPlane_2048_R1.10.fits"
     * gives HFI, Mask_GalPlane, 2048 and R1.10; some type alternatives contain underscores
     * themselves.
     */
    public static final String ANCILLARY_MAP_NO_EXT_PATTERN = "^"+
            // Instrument
            AUX_INSTR_EXT_PATTERN + AUX_SEP +
            // Ancillary Map Type
            AUX_ANC_MAP_TYPE_PATTERN + AUX_SEP +
            // Nside
            AUX_NSIDE_PATTERN + AUX_SEP +
            // Version
            AUX_VERSION_PATTERN;

    public static final String ANCILLARY_MAP_PATTERN = ANCILLARY_MAP_NO_EXT_PATTERN + "\\..*$";


    /////////////////// Component Maps
    public static final String AUX_COMP_MAP_TYPE_PATTERN = "(CompMap|SimMap)";
    public static final String AUX_COMP_MAP_IDENT_PATTERN = "(CMB|synch|free\\-free|ANE|dust|CO\\-(?:corr|discovery|line|Type\\d{1})|DustOpacity|Lensing|Lfreqfor|Mask)";
    public static final String AUX_COMP_MAP_METHOD_PATTERN = "(?:\\-(Smica|sevem|commrul|rulerminimal|nilc))?";

    /**
     * Six groups: instrument, map type, component, method, nside and version.
     * "COM_CompMap_CMB-nilc_2048_R1.20.fits" gives COM, CompMap, CMB, nilc, 2048 and R1.20, and
     * without a "-method" suffix the method group is null.
     */
    public static final String COMP_MAP_NO_EXT_PATTERN = "^"+
            // Instrument
            AUX_INSTR_EXT_PATTERN + AUX_SEP +
            // Type
            AUX_COMP_MAP_TYPE_PATTERN + AUX_SEP +
            // Component Identifier
            AUX_COMP_MAP_IDENT_PATTERN +
            // Method
            AUX_COMP_MAP_METHOD_PATTERN + AUX_SEP +
            // Nside
            AUX_NSIDE_PATTERN + AUX_SEP +
            // Version
            AUX_VERSION_PATTERN;

    public static final String COMP_MAP_PATTERN = COMP_MAP_NO_EXT_PATTERN + "\\..*$";


    ////////////// regular expression of jpg/png map postcards
    public static final String MAP_POSTCARD_PATTERN = "(" + FREQ_MAP_NO_EXT_PATTERN + "|" + ANCILLARY_MAP_NO_EXT_PATTERN + "|" + COMP_MAP_NO_EXT_PATTERN + ")" +
            "\\.(?:jpg|png)$";


    /////////////// Source List File
    public static final String AUX_SOURCE_LIST_TYPE_PATTERN = "(ERCSC|PCCS)";
    public static final String AUX_SOURCE_LIST_IDENT_PATTERN = "(\\d{3}|SZ|CC)";
    public static final String AUX_SOURCE_LIST_METHOD_PATTERN = "(?:\\-(Union|MWS1|MWS3|PwS|MMF\\d{1}))?";

    /**
     * Five groups and no nside: instrument, list type, frequency or SZ/CC identifier, optional
     * method and version. "HFI_PCCS_143-MMF3_R1.10.fits" gives HFI, PCCS, 143, MMF3 and R1.10.
     */
    public static final String SOURCE_LIST_NO_EXT_PATTERN = "^"+
            // Instrument
            AUX_INSTR_EXT_PATTERN + AUX_SEP +
            // Type
            AUX_SOURCE_LIST_TYPE_PATTERN + AUX_SEP +
            // Frequency
            AUX_SOURCE_LIST_IDENT_PATTERN +
            // Method
            AUX_SOURCE_LIST_METHOD_PATTERN + AUX_SEP +
            // Version
            AUX_VERSION_PATTERN;

    public static final String SOURCE_LIST_PATTERN = SOURCE_LIST_NO_EXT_PATTERN + "\\..*$";

    public static final String SOURCE_LIST_NOTES_PATTERN = SOURCE_LIST_NO_EXT_PATTERN + AUX_SEP+"notes.txt";
    public static final String SOURCE_LIST_POSTCARDS_PATTERN = SOURCE_LIST_NO_EXT_PATTERN + AUX_SEP+"postage\\_stamps.tar";

    /**
     * Captures the first two underscore-separated fields and drops any further fields before the
     * extension, so "ab_cd_ef.png" gives "ab_cd".
     */
    public static final String SOURCE_LIST_SRC_POSTCARD_PATTERN = "^([^\\_]*\\_[^\\_]*)(?:\\_.*)?"+"\\..*$";


    ////////// Operational files

    private static final String OP_FILE_EXT = "(?:\\.(.*))?$";

    /**
     * A template whose "[type]" placeholder is swapped by String.replace, a literal replacement,
     * for each operational type below. Its groups are two four-digit numbers, the type and an
     * optional extension, so "1234_0001.AHF.gz" gives 1234, 0001, AHF and gz, and a name with no
     * extension leaves the last group null.
     */
    public static final String DEF_OP_FILE_PATTERN = "^" + "(\\d{4})\\_(\\d{4})\\.([type])" + OP_FILE_EXT;

    ///////////// Ahf files
    public static final String AHF_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "AHF");

    ///////////// APS files
    public static final String APS_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "APS");

    ///////////// DHF files
    public static final String DHF_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "DHF");

    //////////// DQR files
    public static final String DQRH_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "DQRH");
    public static final String DQRL_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "DQRL");

    /////////////// FAHF
    public static final String FAHF_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "FAHF");

    //////////// GHF files
    public static final String GHF_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "GHF");

    //////////// WHR files
    public static final String WHRH_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "WHRH");
    public static final String WHRL_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "WHRL");

    ////////////// LEV/LOF
    public static final String LEV_OP_FILE_PATTERN = "^P" + PlaDataTypeConstants.AUX_DATE_PATTERN
            + "\\_" + "(\\d{4}\\_\\d{4})\\.(LEV|LOF)" + OP_FILE_EXT;
    ////////////// PPL files
    public static final String PPL_OP_FILE_PATTERN = "^" + PlaDataTypeConstants.AUX_DATE_PATTERN
            + "\\_" + PlaDataTypeConstants.AUX_DATE_PATTERN + "\\_(\\d{4})\\_(R|C|L|S)\\.(PPL)" + OP_FILE_EXT;

    ////////////// SIAM files
    public static final String SIAM_OP_FILE_PATTERN =  "^" +"(\\d{4})\\.(SIAM)"+ OP_FILE_EXT;

    ////////////// SREM
    public static final String ANC_DATA_SREM_FILE_PATTERN =  "^"+"(?:[^\\d]+)" + "((?:19|20)\\d\\d(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))" + "\\.\\w+$" ;

    ///////////// COSMOLOGY Postcard
    public static final String COSMOLOGY_POSTCARD_FILE_PATTERN =  "^(.*)\\.(?:jpg|png)$" ;
}
