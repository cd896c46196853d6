/*
 * Holds the parts of a RIMO file name split into eight parser groups: name without extension,
 * origin, type, ident, version, extension, compressed extension and descriptor. populate maps them
 * in order without calling the superclass version, so the extra ident, nside, coverage and
 * calibration fields are not set by it.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * RimoItem is a subclass of {@link DocumentItem} to represent Planck RIMO files
 *
 */
public class RimoItem extends DocumentItem{

	private static final long serialVersionUID = -999487571566052345L;


	public RimoItem(String fileName, PlaIngestDataType dataType, List<String> groups){
		super(fileName, dataType, groups);
	}



	@Override
	public void populate(List<String> groups){
		// A null list or fewer than eight groups is rejected before any field is assigned.
		if (groups == null || groups.size() < 8){
			throw new IllegalArgumentException("Invalid name for [" + getFileName() + "], expected  " + 8 + " groups from parser and found " + (groups==null?0:groups.size()));
		}
		setFileNameWithoutExtension(groups.get(0));
		setOrigin(groups.get(1));
		setType(groups.get(2));
		setIdent(groups.get(3));
		// The version goes through setVersion, which in PlaItem also requires an R, one digit, a
		// dot and two or three digits. It fills the release and version numbers from those digits
		// and throws IllegalStateException when the text does not match.
		setVersion(groups.get(4));
		setExtension(groups.get(5));
		setCompressed_extension(groups.get(6));
		setDescriptor(groups.get(7));
	}


	@Override
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- RimoItem--");			
		buffer.append("\n+++++Type: ").append(this.getDataType().getDataType());
		buffer.append("\ngetOrigin(): ").append(this.getOrigin());
		buffer.append("\ngetIdent(): ").append(this.getIdent());
		buffer.append("\ngetVersion(): ").append(this.getVersion());
		buffer.append("\ngetExtension(): ").append(this.getExtension());
		buffer.append("\ngetCompressedExtension(): ").append(this.getCompressed_extension());
		buffer.append("\ngetFileNameWithoutExtension(): ").append(this.getFileNameWithoutExtension());
		return buffer.toString();
	}


}
