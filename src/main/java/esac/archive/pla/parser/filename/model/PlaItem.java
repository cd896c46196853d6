package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p>DTO class the base item for all the DataItem that representes a filename.</p>
 * <p>Subclasses should override {@link PlaItem#populate(List)} method
 *
 * <p>A {@link PlaItem} represents a DataItem parser from a filename.
 * An {@link PlaItem} contains all the method that can be applied to all Filename
 * The output of the parser will be a {@link PlaItem}
 */
public class PlaItem implements Serializable{

	private static final long serialVersionUID = -3907113035655668396L;

	/**
	 * populate reads groups 0 to 11, so the parser must supply at least this many.
	 */
	private static final Integer MATCHED_GROUPS_NUMBER = 12;

	/**
	 * Ring half used when the coverage carries no half-ring number.
	 */
	protected static final Integer DEF_RING_HALF = 0;


	/** Original filename*/
	private String fileName;
	/** Filename without its extension */
	private String fileNameWithoutExtension;
	/** Data type of the item*/
	private PlaIngestDataType dataType;
	/** Source of the item*/
	private String origin;
	/** File type*/
	private String type;
	/** An identifier for the file*/
	private String ident;
	/** An additional identifier */
	private String extraident;	
	/** For spatially gridded maps, HEALPix order */
	private String nside;	
	/** Version of the object */
	private String version;
	/** Coverage of the map */
	private String coverage;
	/** Calibration flag */
	private String calibrated;
	/** The  file extension*/
	private String extension;
	/** The  compressed file extension*/
	private String compressed_extension;
	/** Descriptor */
	private String descriptor;
	/** Release number, taken from the version */
	protected String releaseNumber;
	/** Version number, taken from the version */
	private Integer versionNumber;



	/**
	 * fileName is set before populate so that populate's error messages can name the file.
	 * populate is overridable and runs before subclass field initializers, so fields a subclass
	 * sets in populate must not have initializers.
	 */
	public PlaItem(String fileName, PlaIngestDataType dataType, List<String> groups){
		this.fileName = fileName;
		this.dataType = dataType;
		populate(groups);
	}


	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileNameWithoutExtension() {
		return fileNameWithoutExtension;
	}

	public PlaIngestDataType getDataType() {
		return dataType;
	}

	public void setDataType(PlaIngestDataType dataType) {
		this.dataType = dataType;
	}

	public String getCalibrated() {
		return calibrated;
	}

	public void setCalibrated(String calibrated) {
		this.calibrated = calibrated;
	}

	public String getCompressed_extension() {
		return compressed_extension;
	}

	public void setCompressed_extension(String compressedExtension) {
		compressed_extension = compressedExtension;
	}


	public String getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}

	public void setFileNameWithoutExtension(String fileNameWithoutExtension) {
		this.fileNameWithoutExtension = fileNameWithoutExtension;
	}


	/**
	 * Sets the values of the item from the groups matched by the parser
	 *
	 * @param groups
	 */
	public void populate(List<String> groups){
		// Subclasses can change the required count through getNumberOfMatchedGroups. A null list
		// is reported as 0 groups found.
		if (groups == null || groups.size() < getNumberOfMatchedGroups()){
			throw new IllegalArgumentException("Invalid name for [" + getFileName() + "], expected  " + getNumberOfMatchedGroups() + " groups from parser and found " + (groups==null?0:groups.size()));
		}
		setFileNameWithoutExtension(groups.get(0));
		setOrigin(groups.get(1));
		setType(groups.get(2));
		setIdent(groups.get(3));
		setExtraident(groups.get(4));
		setNside(groups.get(5));
		// setVersion also derives releaseNumber and versionNumber, so a version without the
		// R<d>.<dd> form makes construction fail with IllegalStateException.
		setVersion(groups.get(6));
		setCoverage(groups.get(7));
		setCalibrated(groups.get(8));
		setExtension(groups.get(9));
		setCompressed_extension(groups.get(10));
		setDescriptor(groups.get(11));
	}

	protected Integer getNumberOfMatchedGroups(){
		return MATCHED_GROUPS_NUMBER;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIdent() {
		return ident;
	}

	public void setIdent(String ident) {
		this.ident = ident;
	}

	public String getExtraident() {
		return extraident;
	}

	public void setExtraident(String extraident) {
		this.extraident = extraident;
	}

	public String getNside() {
		return nside;
	}

	public void setNside(String nside) {
		this.nside = nside;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;

		List<String> matchGroups = null;
		try{
			// The two captured groups become the release and version numbers. For example, "R2.01"
			// gives releaseNumber "2" and versionNumber 1, because Integer.valueOf drops the
			// leading zero.
			matchGroups = PlaParserUtils.performMatch("R(\\d{1})\\.(\\d{2,3})", version);
		}catch(Exception e){
			// The cause is not kept, and a null version also ends up here or in the check below.
			throw new IllegalStateException("Error parsing version");
		}

		if (matchGroups == null || matchGroups.size() < 2){
			throw new IllegalStateException("Invalid name for " + getFileName());
		}else{
			//Set the version and release number
			releaseNumber = matchGroups.get(0);
			versionNumber =  Integer.valueOf(matchGroups.get(1));
		}
	}

	public String getCoverage() {
		return coverage;
	}

	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getReleaseNumber() {
		return releaseNumber;
	}

	public Integer getVersionNumber() {
		return versionNumber;
	}

	/**
	 * Obtains the map period from the default coverage of the map
	 * @return
	 */
	protected String getMapPeriodFromDefCoverage() {

		// Returns null when there is no coverage. Otherwise it returns the first group of
		// FREQ_MAP_COVERAGE, and throws if fewer than two groups match.
		String period = null;

		if (getCoverage() != null){
			List<String> groups = null;

			try{
				groups = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_COVERAGE, getCoverage());

			}catch(Exception e){
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			if (groups == null || groups.size() < 2){
				throw new IllegalStateException("Invalid name for " + getFileName());
			}else{
				period = groups.get(0);
			}
		}

		return period;
	}

	/**
	 * Returns null without a coverage, DEF_RING_HALF when the second group is absent, and
	 * otherwise that group parsed as an Integer, which throws NumberFormatException if it is not
	 * numeric.
	 */
	protected Integer getRingHalfFromDefCoverage() {
		Integer ringHalf = null;
		if (getCoverage() != null){
			List<String> groups = null;
			try{
				groups = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_COVERAGE, getCoverage());
			}catch(Exception e){
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			if (groups == null || groups.size() < 2){
				throw new IllegalStateException("Invalid name for " + getFileName());
			}else{
				if(groups.get(1)!=null){
					ringHalf = Integer.valueOf(groups.get(1));
				}else{
					ringHalf =  DEF_RING_HALF;
				}
			}
		}

		return ringHalf;
	}



	@Override
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		// Throws NullPointerException if dataType is null.
		buffer.append("\n+++++Type: ").append(this.getDataType().getDataType());
		buffer.append("\ngetOrigin(): ").append(this.getOrigin());
		buffer.append("\ngetType(): ").append(this.getType());
		buffer.append("\ngetIdent(): ").append(this.getIdent());
		buffer.append("\ngetExtraident: ").append(this.getExtraident());
		buffer.append("\ngetNside(): ").append(this.getNside());
		buffer.append("\ngetVersion(): ").append(this.getVersion());
		buffer.append("\ngetReleaseNumber(): ").append(this.getReleaseNumber());
		buffer.append("\nggetVersionNumber(): ").append(this.getVersionNumber());
		buffer.append("\ngetCoverage(): ").append(this.getCoverage());
		buffer.append("\ngetCalibrated(): ").append(this.getCalibrated());
		buffer.append("\ngetExtension(): ").append(this.getExtension());
		buffer.append("\ngetCompressedExtension(): ").append(this.getCompressed_extension());
		buffer.append("\ngetDescriptor(): ").append(this.getDescriptor());
		buffer.append("\ngetFileNameWithoutExtension(): ").append(this.getFileNameWithoutExtension());
		return buffer.toString();
	}


}
