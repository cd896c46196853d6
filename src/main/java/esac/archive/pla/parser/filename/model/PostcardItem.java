package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * <p>DTO class representing a Planck postcard (preview image) of a map or cosmology product.</p>
 * <p>The postcard patterns are alternations of name patterns of 12 groups each; the groups of the
 * alternative that matched fill the base fields.</p>
 */
public class PostcardItem extends PlaItem {

	private static final long serialVersionUID = 1489163925342738417L;

	/** Groups of each alternative in the postcard patterns */
	private static final int GROUPS_PER_NAME = 12;

	/** Product shown by the postcard: its name without extension */
	private String itemAssociated;
	private Boolean isCalibrated;

	public PostcardItem(String fileName, PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public String getItemAssociated() {
		return itemAssociated;
	}

	public void setItemAssociated(String itemAssociated) {
		this.itemAssociated = itemAssociated;
	}

	public Boolean getIsCalibrated() {
		return isCalibrated;
	}

	public void setIsCalibrated(Boolean isCalibrated) {
		this.isCalibrated = isCalibrated;
	}

	/**
	 * Takes the 12 groups of the first alternative whose name group matched and passes them to
	 * the base layout.
	 */
	@Override
	public void populate(List<String> groups) {
		List<String> nameGroups = groups;
		if (groups != null) {
			for (int start = 0; start + GROUPS_PER_NAME <= groups.size(); start += GROUPS_PER_NAME) {
				if (groups.get(start) != null) {
					nameGroups = groups.subList(start, start + GROUPS_PER_NAME);
					break;
				}
			}
		}
		super.populate(nameGroups);
		setItemAssociated(getFileNameWithoutExtension());
		// Calibrated when the ac/auc group is absent, as for source postcards
		setIsCalibrated(getCalibrated() == null);
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- PostcardItem--");
		buffer.append(super.toString());
		buffer.append("\ngetItemAssociated(): ").append(getItemAssociated());
		buffer.append("\ngetIsCalibrated(): ").append(getIsCalibrated());
		return buffer.toString();
	}
}
