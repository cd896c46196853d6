/*
 * Models a postcard tied to a source list, filled from three parser groups: the source list name,
 * the associated item and a calibration marker. The associated item also yields an optional Stokes
 * letter. The parent catalogue and the release number both come from parsing the source list name
 * plus a ".fits" suffix with PlaFileNameParser. That parse must produce a SourceListItem, or an
 * IllegalStateException is raised.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNameParser;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.text.ParseException;
import java.util.List;

/**
 * <p>DTO class representing a Planck postcard source item.</p>
 * <p>
 * <p>See {@link PlaItem} for more methods
 *
 */
public class PostcardSourceItem extends PostcardItem{

	private static final long serialVersionUID = -509622377092823984L;

	/**
	 * Captures one of I, Q or U when it follows an underscore. The whole suffix group is optional
	 * and anchored at the end of the string.
	 */
	private static final String STOKES_PATTERN = "(?:\\_(I|Q|U))?$";


	/** Source list this postcard belongs to */
	private String sourceListAssociated;
	private String parentCatalogue;
	private String stokes;


	public PostcardSourceItem(String fileName, PlaIngestDataType dataType, List<String> groups){
		super(fileName, dataType, groups);
	}


	public String getSourceListAssociated() {
		return sourceListAssociated;
	}

	public void setSourceListAssociated(String sourceListAssociated) {
		this.sourceListAssociated = sourceListAssociated;
	}

	public String getParentCatalogue() {
		return parentCatalogue;
	}

	public void setParentCatalogue(String parentCatalogue) {
		this.parentCatalogue = parentCatalogue;
	}


	@Override
	public void populate(List<String> groups) {

		//Check if the groups are correct
		if (groups == null || groups.size() < 3){
			throw new IllegalArgumentException("Invalid name for [" + getFileName() + "], expected  " + 3 + " groups from parser and found " + (groups==null?0:groups.size()));
		}

		// Group layout is 0 for the source list name without extension, 1 for the associated item
		// and 2 for the calibration marker. Any groups past the third are ignored.
		setSourceListAssociated(groups.get(0));
		setItemAssociated(groups.get(1));
		populateStokes(groups.get(1));
		// The item counts as calibrated only when the third group is null. Any matched text there,
		// even empty text, marks it uncalibrated.
		setIsCalibrated(groups.get(2)  == null);
		// This runs last because it needs the source list name set above. A source list name that
		// does not parse throws here, so populate fails instead of leaving the catalogue null.
		setParentCatalogue(obtainParentCatalogue());
	}
	
	private void populateStokes(String itemAssociated) {
		List<String> items;
		try {
			items = PlaParserUtils.performMatch(STOKES_PATTERN, itemAssociated);
			// An empty match list leaves stokes at its previous value. A ParseException from the
			// matcher is rethrown as an unchecked IllegalStateException.
			if(!items.isEmpty())
				setStokes(items.get(0));
		} catch (ParseException e) {
			throw new IllegalStateException("[setStokes] Exception setting stokes",e);
		}
	}

	public void setStokes(String stokes) {
		this.stokes = stokes;
	}


	/**
	 * Obtains the parent catalogue of the source list associated to this item
	 * @return
	 */
	private String obtainParentCatalogue(){
		return obtainSourceList().getParentCatalogue();
	}

	/**
	 *
	 * @return source list item associated with this item
	 */
	private SourceListItem obtainSourceList(){

		String sourceListWithoutExtension = getSourceListAssociated();

		PlaItem plaItem = null;
		Exception exception = null;
		try{
			// The stored name has no extension, so ".fits" is appended before handing it to the
			// file-name parser.
			plaItem = PlaFileNameParser.doParseFileName(sourceListWithoutExtension + ".fits");
		}catch(Exception e){
			exception = new IllegalStateException("[getParentCatalogue] Error parsing the source list " + sourceListWithoutExtension);
		}

		// A parse failure, a data type other than SOURCE_LIST, or a result that is not a
		// SourceListItem all end in the same IllegalStateException, and the original cause is not
		// attached.
		if (exception != null || plaItem == null || ! plaItem.getDataType().equals(PlaIngestDataType.SOURCE_LIST) || !(plaItem instanceof SourceListItem)){
			throw new IllegalStateException("[getParentCatalogue] Error parsing the source list " + sourceListWithoutExtension);
		}

		return (SourceListItem) plaItem;
	}

	@Override
	public String getReleaseNumber() {
		// Unlike the plain getters, this parses the source list name again on every call and
		// returns that item's release number. It can therefore throw IllegalStateException each
		// time it is called.
		return obtainSourceList().getReleaseNumber();
	}


	public String getStokes(){
		return stokes;
	}

	@Override
	public String toString(){
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n-- PostcardItem--");
		buffer.append("\n+++++Type: ").append(this.getDataType().getDataType());
		buffer.append("\ngetParentCatalogue(): ").append(this.getParentCatalogue());
		buffer.append("\ngetSourceListAssociated(): ").append(this.getSourceListAssociated());
		buffer.append("\nggetItemAssociated(): ").append(this.getItemAssociated());
		buffer.append("\ngetIsCalibrated(): ").append(this.getIsCalibrated());
		buffer.append("\ngetStokes(): ").append(this.getStokes());
		return buffer.toString();
	}

}
