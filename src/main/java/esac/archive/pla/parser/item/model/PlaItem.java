/*
 * Base for parsed file-name items. The constructor stores the file name first, then calls the
 * overridable populate, so each subclass can fill its own fields from the regex groups while
 * getFileName already works. Here populate does nothing, so a plain PlaItem keeps only the name.
 */
package esac.archive.pla.parser.item.model;

import esac.archive.pla.parser.item.PlaDataType;

import java.io.Serializable;
import java.text.ParseException;
import java.util.List;

public class PlaItem implements Serializable {

	private static final long serialVersionUID = -3907113035655668396L;
	private String fileName;
	
	public PlaItem(String fileName, List<String> capturedGroups) {
		this.fileName = fileName;
		// subclasses fill their fields from the groups captured by the parser
		populate(capturedGroups);
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Cuts at the first dot, so "a.b.fits" gives "a". A non-null name without a dot makes
	 * substring(0, -1) throw.
	 */
	public String getFileNameWithoutExtension() {
		return this.fileName == null ? this.fileName : fileName.substring(0, fileName.indexOf("."));
	}
	
	/**
	 * Takes the text after the last dot, so "a.b.fits" gives "fits". A name without a dot gives
	 * the whole name, since lastIndexOf returns -1 and the start becomes 0.
	 */
	public String getFileNameExtension() {
		return this.fileName == null ? this.fileName : fileName.substring(fileName.lastIndexOf(".") + 1);
	}
	
	public void populate(List<String> capturedGroups) {
		
	}
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("-- PlaItem--");
		s.append("\ngetFileNameWithoutExtension(): " + getFileNameWithoutExtension());
		s.append("\ngetFileNameExtension(): " + getFileNameExtension());
		return s.toString();
	}
	
	
	public static void main(String[] args) {
		String fileName = "COM_CompMap_Mask-rulerminimal_2048_R2.00.fits";
		String dataType = "map.componentMap";
		PlaDataType plaDataType = PlaDataType.get(dataType);
		if (plaDataType == null) {
			System.out.println("Not found validator for data type: " + dataType);
			return;
		}
		
		try {
			System.out.println(plaDataType.doParseFile(fileName));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
