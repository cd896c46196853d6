/*
 * Maps each data-type key to a parser that turns a file name into a PlaItem. Each constant stores
 * its key and overrides doParseFile. That method runs one regular expression over the name through
 * performMatch and passes the captured groups, in order, to an item constructor. A static map
 * built from the keys lets get find a constant from a key string without regard to case. A name
 * that does not fit the constant's pattern raises ParseException, and no item is built.
 */
package esac.archive.pla.parser.item;

import esac.archive.pla.parser.item.model.AncDataSremItem;
import esac.archive.pla.parser.item.model.AncillaryMapItem;
import esac.archive.pla.parser.item.model.CompMapItem;
import esac.archive.pla.parser.item.model.CosmologyPostcardItem;
import esac.archive.pla.parser.item.model.FrequencyMapItem;
import esac.archive.pla.parser.item.model.LevLofOperationalFileItem;
import esac.archive.pla.parser.item.model.MapPostcardItem;
import esac.archive.pla.parser.item.model.OperationalFileItem;
import esac.archive.pla.parser.item.model.PlaItem;
import esac.archive.pla.parser.item.model.PplOperationalFileItem;
import esac.archive.pla.parser.item.model.SiamOperationalFileItem;
import esac.archive.pla.parser.item.model.SourceListItem;
import esac.archive.pla.parser.item.model.SourceListNoteItem;
import esac.archive.pla.parser.item.model.SourceListPostcardsItem;
import esac.archive.pla.parser.item.model.SourceListSrcPostcardItem;
import esac.archive.pla.parser.item.model.WhrOperationalFileItem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Enum type which will prescribe all the actions/information which depends on
 * the actual data type.
 * 
 */
public enum PlaDataType {

  /**
   * The constructor receives one list entry per capturing group, nine here. For example,
   * "HFI_SkyMap_143_2048_R1.10_nominal.fits" yields HFI, SkyMap, 143, null, 2048, R1.10, nominal,
   * null, null: each optional group that matched nothing stays as a null entry.
   */
  MAP_FREQUENCY_MAP("map.frequencyMap") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new FrequencyMapItem(fileName, performMatch(
          "^(HFI|LFI)\\_(SkyMap|SimMap)\\_(\\d{3})(?:\\-(\\d{1}(?:a|b)|ds(?:1|2)|\\d{2}(?:s|m)|\\d{2}(?:\\_\\d{2})?))?\\_(\\d{4})\\_(R\\d{1}\\.\\d{2})\\_(nominal|full|survey\\_\\d{1}|)(?:\\_((?:ringhalf|half)\\_?\\d{1}))?(\\_ZodiCorrected)?\\..*$",
          fileName));
    }
  },

  /**
   * Four groups: the prefix, the map kind, four digits, and the R-number. Any extension is
   * accepted after the final dot.
   */
  MAP_ANCILLARY_MAP("map.ancillaryMap") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new AncillaryMapItem(fileName, performMatch(
          "^(HFI|LFI|COM)\\_(SkyMap_ZodiCorr|Mask_GalPlane|Mask_Pointsrc|PowerSpect_Mask|(?:MASK_[^\\_]*))\\_(\\d{4})\\_(R\\d{1}\\.\\d{2})\\..*$",
          fileName));
    }
  },

  /**
   * Six groups. The fourth group, the hyphenated method after the component, is optional and is
   * null when absent.
   */
  MAP_COMP_MAP("map.componentMap") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new CompMapItem(fileName, performMatch(
          "^(HFI|LFI|COM)\\_(CompMap|SimMap)\\_(CMB|synch|free\\-free|ANE|dust|CO\\-(?:corr|discovery|line|Type\\d{1})|DustOpacity|Lensing|Lfreqfor|Mask)(?:\\-(Smica|sevem|commrul|rulerminimal|nilc))?\\_(\\d{4})\\_(R\\d{1}\\.\\d{2})\\..*$",
          fileName));
    }
  },

  /**
   * Joins the frequency, ancillary and component map patterns under one outer group and accepts
   * only a jpg or png extension. Group 1 is the whole matched stem, and the three alternatives
   * then add 9, 4 and 6 groups, so the list always has 20 entries. The entries of the alternatives
   * that did not match are null.
   */
  MAP_POSTCARD("map.postcard") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new MapPostcardItem(fileName, performMatch(
          "(^(HFI|LFI)\\_(SkyMap|SimMap)\\_(\\d{3})(?:\\-(\\d{1}(?:a|b)|ds(?:1|2)|\\d{2}(?:s|m)|\\d{2}(?:\\_\\d{2})?))?\\_(\\d{4})\\_(R\\d{1}\\.\\d{2})\\_(nominal|full|survey\\_\\d{1}|)(?:\\_((?:ringhalf|half)\\_?\\d{1}))?(\\_ZodiCorrected)?|^(HFI|LFI|COM)\\_(SkyMap_ZodiCorr|Mask_GalPlane|Mask_Pointsrc|PowerSpect_Mask|(?:MASK_[^\\_]*))\\_(\\d{4})\\_(R\\d{1}\\.\\d{2})|^(HFI|LFI|COM)\\_(CompMap|SimMap)\\_(CMB|synch|free\\-free|ANE|dust|CO\\-(?:corr|discovery|line|Type\\d{1})|DustOpacity|Lensing|Lfreqfor|Mask)(?:\\-(Smica|sevem|commrul|rulerminimal|nilc))?\\_(\\d{4})\\_(R\\d{1}\\.\\d{2}))\\.(?:jpg|png)$",
          fileName));
    }
  },

  /**
   * Five groups. The source list, note and postcards constants share the same stem, and only the
   * ending after the R-number differs.
   */
  CATALOG_SOURCE_LIST("catalog.source_list") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new SourceListItem(fileName, performMatch(
          "^(HFI|LFI|COM)\\_(ERCSC|PCCS)\\_(\\d{3}|SZ|CC)(?:\\-(Union|MWS1|MWS3|PwS|MMF\\d{1}))?\\_(R\\d{1}\\.\\d{2})\\..*$",
          fileName));
    }
  },

  /**
   * The "." before txt is unescaped and the pattern has no closing $, and performMatch uses find,
   * so only the start of the name is anchored.
   */
  CATALOG_NOTE("catalog.note") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new SourceListNoteItem(fileName, performMatch(
          "^(HFI|LFI|COM)\\_(ERCSC|PCCS)\\_(\\d{3}|SZ|CC)(?:\\-(Union|MWS1|MWS3|PwS|MMF\\d{1}))?\\_(R\\d{1}\\.\\d{2})\\_notes.txt",
          fileName));
    }
  },

  CATALOG_POSTCARDS("catalog.postcards") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new SourceListPostcardsItem(fileName, performMatch(
          "^(HFI|LFI|COM)\\_(ERCSC|PCCS)\\_(\\d{3}|SZ|CC)(?:\\-(Union|MWS1|MWS3|PwS|MMF\\d{1}))?\\_(R\\d{1}\\.\\d{2})\\_postage\\_stamps.tar",
          fileName));
    }
  },
  
  /**
   * Captures only the first two underscore-separated tokens as a single group. For example,
   * "ab_cd_ef.png" gives "ab_cd", and "ab_cd.png" also gives "ab_cd".
   */
  CATALOG_SOURCE_POSTCARD(
      "catalog.source.postcard") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new SourceListSrcPostcardItem(fileName, performMatch(
          "^([^\\_]*\\_[^\\_]*)(?:\\_.*)?\\..*$", fileName));
    }
  },

  /**
   * The pattern comes from PlaDataTypeConstants, so the number of groups the OperationalFileItem
   * receives depends on that constant.
   */
  OP_FILE_AHF("operational_file.AHF") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.AHF_OP_FILE_PATTERN, fileName));
    }
  },
  
  OP_FILE_APS("operational_file.APS") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.APS_OP_FILE_PATTERN, fileName));
    }
  },  

  OP_FILE_DHF("operational_file.DHF") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.DHF_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_DQRH("operational_file.DQRH") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.DQRH_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_DQRL("operational_file.DQRL") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.DQRL_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_FAHF("operational_file.FAHF") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.FAHF_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_GHF("operational_file.GHF") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.GHF_OP_FILE_PATTERN, fileName));
    }
  },

  /**
   * Groups: the date after the leading P, two four-digit blocks joined by an underscore, the LEV
   * or LOF extension, and an optional trailing suffix. "P20090514_0001_0002.LEV" gives 20090514,
   * 0001_0002, LEV, null.
   */
  OP_FILE_LEV("operational_file.LEV") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new LevLofOperationalFileItem(fileName, performMatch(
          "^P((?:19|20)\\d\\d(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\_(\\d{4}\\_\\d{4})\\.(LEV|LOF)(?:\\.(.*))?$",
          fileName));
    }
  },

  /**
   * Uses the same pattern and item class as OP_FILE_LEV, so names are accepted under this key only
   * with a LEV or LOF extension.
   */
  OP_FILE_ORB("operational_file.ORB") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new LevLofOperationalFileItem(fileName, performMatch(
          "^P((?:19|20)\\d\\d(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\_(\\d{4}\\_\\d{4})\\.(LEV|LOF)(?:\\.(.*))?$",
          fileName));
    }
  },

  /**
   * Six groups: two dates, four digits, one of the letters R, C, L or S, the PPL extension, and an
   * optional suffix that is null when absent.
   */
  OP_FILE_PPL("operational_file.PPL") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new PplOperationalFileItem(fileName, performMatch(
          "^((?:19|20)\\d\\d(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\_((?:19|20)\\d\\d(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\_(\\d{4})\\_(R|C|L|S)\\.(PPL)(?:\\.(.*))?$",
          fileName));
    }
  },
  
  /**
   * Three groups: exactly four digits, the SIAM extension, and an optional trailing suffix.
   */
  OP_FILE_SIAM("operational_file.SIAM") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new SiamOperationalFileItem(fileName, performMatch(
          "^(\\d{4})\\.(SIAM)(?:\\.(.*))?$", fileName));
    }
  },
  
  OP_FILE_WHRH("operational_file.WHRH") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new WhrOperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.WHRH_OP_FILE_PATTERN, fileName));
    }
  },
  
  OP_FILE_WHRL("operational_file.WHRL") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new WhrOperationalFileItem(fileName, performMatch(
          PlaDataTypeConstants.WHRL_OP_FILE_PATTERN, fileName));
    }
  },
  
  /**
   * Skips a leading run of non-digits and captures only the date before a single word-character
   * extension. For example, "srem20090514.dat" gives 20090514.
   */
  ANC_DATA_SREM("ancillary_data.SREM") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new AncDataSremItem(fileName, performMatch(
          "^(?:[^\\d]+)((?:19|20)\\d\\d(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\.\\w+$",
          fileName));
    }
  },
  
  /**
   * The greedy first group takes everything before the final .jpg or .png, so "a.b.png" gives
   * "a.b".
   */
  COSMOLOGY_POSTCARD("cosmology.postcard") {
    @Override
    public PlaItem doParseFile(final String fileName) throws ParseException {
      return new CosmologyPostcardItem(fileName, performMatch(
          "^(.*)\\.(?:jpg|png)$", fileName));
    }
  };

  /**
   * Holds the key as written. The lookup map stores it in lower case.
   */
  private final String dataType;

  /**
   * Filled once by the static block below. Enum constants are created before this block runs, so
   * every dataType is already set when it is read.
   */
  private static final Map<String, PlaDataType> plaDataTypeMap = new HashMap<String, PlaDataType>();
  static {
    for (PlaDataType plaDataType : EnumSet.allOf(PlaDataType.class)) {
      // Keys are lower-cased so that get can match any casing. If two keys differed only in case,
      // the later constant would replace the earlier one.
      plaDataTypeMap.put(plaDataType.dataType.toLowerCase(), plaDataType);
    }
  }

  private PlaDataType(final String dataType) {
    this.dataType = dataType;
  }

  public String getDataType() {
    return dataType;
  }

  /**
   * Returns null for an unknown key. A null argument throws NullPointerException at toLowerCase.
   */
  public static PlaDataType get(final String dataType) {
    return plaDataTypeMap.get(dataType.toLowerCase());
  }

  /**
   * Each implementation either returns a new item built from the matched groups or throws
   * ParseException. It does not return null for a name that fails to match.
   */
  public abstract PlaItem doParseFile(final String fileName)
      throws ParseException;

  /**
   * Check if file name matches given pattern and in case it matches it will
   * return list of groups matched.
   * 
   * @param inputPattern
   *          Pattern for file name
   * @param fileName
   *          name of the file which should be parsed
   * @return list of the matched groups
   * @throws ParseException
   *           if fileName does not match passed pattern
   */
  private static List<String> performMatch(final String inputPattern,
      final String fileName) throws ParseException {
    // The pattern is compiled again on every call. The case-insensitive flag lets "hfi_skymap_..."
    // match, and the captured text keeps the name's own casing.
    final Pattern pattern = Pattern.compile(inputPattern,
        Pattern.CASE_INSENSITIVE);
    final Matcher matcher = pattern.matcher(fileName);
    // find searches for a match anywhere in the name, so only the ^ and $ anchors inside a pattern
    // tie the match to the whole name.
    boolean matchFound = matcher.find();

    if (!matchFound) {
      // The error offset is -1 because the failure is not tied to any position in the name.
      throw new ParseException("Invalid name for the item:" + fileName, -1);
    } else {
      final List<String> groups = new ArrayList<String>();

      // Groups are numbered from 1, since group 0 is the whole match. The list length always
      // equals the pattern's group count, whichever alternative matched.
      for (int i = 1; i <= matcher.groupCount(); ++i) {
        groups.add(matcher.group(i));
      }

      return groups;
    }
  }
}
