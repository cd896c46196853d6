/*
 * Builds a PR3 simulated-map description from seven parser groups: version, component, map type,
 * frequency, coverage, realization and half ring. populate replaces PlaItem's parsing entirely, so
 * the twelve-group check and the R-number version parsing there never run for this class. The map
 * type picks the branch: total, component separation when the version contains DX12, or plain
 * noise or CMB. Component separation then picks a sevem, smica_nosz or plain subtype from the
 * component group.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.parser.util.PlaIngestionConstants.SimMapCompSepSubType;
import esac.archive.pla.parser.util.PlaIngestionConstants.SimMapType;

import static esac.archive.pla.parser.util.PlaIngestionConstants.SimMapCompSepSubType.CMB;
import static esac.archive.pla.parser.util.PlaIngestionConstants.SimMapCompSepSubType.CMB_FGSUB_SEVEM;
import static esac.archive.pla.parser.util.PlaIngestionConstants.SimMapCompSepSubType.CMB_SMICA_NOSZ;
import static esac.archive.pla.parser.util.PlaIngestionConstants.SimMapCompSepSubType.NOISE;
import static esac.archive.pla.parser.util.PlaIngestionConstants.SimMapCompSepSubType.NOISE_FGSUB_SEVEM;
import static esac.archive.pla.parser.util.PlaIngestionConstants.SimMapCompSepSubType.NOISE_SMICA_NOSZ;

import java.util.Arrays;
import java.util.List;

/**
 * Represents a Simulated map data item belonging to PR3
 *
 */
public class Pr3SimulatedMapItem extends PlaItem{

	private static final long serialVersionUID = 4631113479230879403L;

	private static final String PR3_RELEASE_NUMBER = "3";
	private static final String PR3_MOC_ID = "DX12";
	/**
	 * A version group containing either of these, compared after upper-casing, marks the item as
	 * release 3.
	 */
	private static final List<String> PR3_VERSIONS = Arrays.asList("FFP10",PR3_MOC_ID);

	/**
	 * This is the period stored when the coverage group is null.
	 */
	private static final String DEF_COVERAGE = "full";

	private static final String SEVEM_COMPONENT = "sevem_";
	private static final String SMICA_NOSZ_COMPONENT = "smica_nosz";

	private static final String SCL_CMB_SUBTYPE = "scl";

	private SimMapType simMapType;
	private SimMapCompSepSubType compSepType;
	private String compSepMethod;
	private String frequency;
	private String mcRealization;
	private String period;
	private String simMapVersion;
	/**
	 * Stays null when the half-ring group is null.
	 */
	private Integer ringHalf;
	private String cmbType;


	public Pr3SimulatedMapItem(String fileName, PlaIngestDataType dataType, List<String> groups){
		super(fileName, dataType, groups);
	}


	public SimMapType getSimMapType() {
		return simMapType;
	}


	public void setSimMapType(SimMapType simMapType) {
		this.simMapType = simMapType;
	}


	public String getFrequency() {
		return frequency;
	}


	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}


	public String getMcRealization() {
		return mcRealization;
	}


	public void setMcRealization(String mcRealization) {
		this.mcRealization = mcRealization;
	}


	public String getPeriod() {
		return period;
	}


	public void setPeriod(String period) {
		this.period = period;
	}


	public String getCompSepMethod() {
		return compSepMethod;
	}


	public void setCompSepMethod(String component) {
		this.compSepMethod = component;
	}


	public String getSimMapVersion() {
		return simMapVersion;
	}


	public void setSimMapVersion(String simMapVersion) {
		this.simMapVersion = simMapVersion;
	}


	public SimMapCompSepSubType getCompSepType() {
		return compSepType;
	}


	public void setCompSepType(SimMapCompSepSubType compSepType) {
		this.compSepType = compSepType;
	}

	public Integer getRingHalf() {
		return ringHalf;
	}

	public void setRingHalf(Integer ringHalf) {
		this.ringHalf = ringHalf;
	}

	public String getCmbType() {
		return cmbType;
	}

	public void setCmbType(String cmbType) {
		this.cmbType = cmbType;
	}


	@Override
	public void populate(List<String> groups) {

		// There is no size or null check, so fewer than seven groups throws
		// IndexOutOfBoundsException. The PlaItem constructor calls this override before this
		// class's field initialisers run, so giving these fields initial values would overwrite
		// what is set here.
		setVersionSimMap(groups.get(0));//First is version

		// The component group is stored as the method first. The component-separation step below
		// may replace it with "sevem" or "smica".
		if(groups.get(1)!=null)
			setCompSepMethod(groups.get(1));

		// This receives the raw version and component groups, not the stored fields. A null type
		// group throws NullPointerException, and so does a null version group when the type is not
		// total.
		setMapTypeAndCategory(groups.get(2), groups.get(0), groups.get(1));

		// This runs after the type step, so a non-null frequency group replaces a frequency taken
		// from a sevem component, while a null one keeps it.
		if(groups.get(3)!=null)
			setFrequency(groups.get(3));

		setMapCoverage(groups.get(4));

		if(groups.get(5)!=null)
			setMcRealization(groups.get(5));

		// Only a non-null half-ring group is applied, so ringHalf otherwise stays null.
		if(groups.get(6)!=null)
			setHalfRingSimMap(groups.get(6));
	}


	private void setVersionSimMap(String versionSection) {
		if(versionSection!=null){
			setSimMapVersion(versionSection);
			for(String version: PR3_VERSIONS){
				// Matching is a substring test on the upper-cased version, so "ffp10_x" matches
				// FFP10. With no match, or a null version, releaseNumber is not set here.
				if(versionSection.toUpperCase().contains(version)){
					releaseNumber = PR3_RELEASE_NUMBER;
					break;
				}
			}
		}
	}


	private void setMapTypeAndCategory(String typeSection,
			String versionSection, String componentSection) {
		// The order of checks matters. A type containing "total" in any case wins even for a DX12
		// version. A DX12 version sends every other type to component separation before the exact
		// noise and cmb tests. For example, version "DX12", type "cmb" and component "sevem_070"
		// with a null frequency group give COMP_SEPARATION, CMB_FGSUB_SEVEM, frequency "070" and
		// method "sevem".
		if(typeSection.toUpperCase().contains(SimMapType.TOTAL.name().toUpperCase())){
			setSimMapType(SimMapType.TOTAL);
		}else if(versionSection.toUpperCase().contains(PR3_MOC_ID)){
			setSimMapType(SimMapType.COMP_SEPARATION);
			setCompSeparationSubTypes(typeSection, componentSection);
		}else if(typeSection.equalsIgnoreCase(SimMapType.NOISE.name())){
			setSimMapType(SimMapType.NOISE);
		}else if(typeSection.equalsIgnoreCase(SimMapType.CMB.name())){
			setSimMapType(SimMapType.CMB);
			// A null component leaves cmbType null. Any component containing "scl" in any case is
			// stored as just "scl", and any other component is stored unchanged.
			setCmbSubTypeIfProceeds(componentSection);
		}else{
			throw new IllegalStateException("[setMapType] Unrecognized simulated map type (" + typeSection + ")");
		}
	}


	private void setCmbSubTypeIfProceeds(String componentSection) {
		// Any component containing "scl" in any case collapses to "scl", and other components are
		// stored unchanged. A null component leaves the CMB subtype unset.
		if(componentSection==null){
			return;
		}
		if(componentSection.toLowerCase().contains(SCL_CMB_SUBTYPE)){
			setCmbType(SCL_CMB_SUBTYPE);
		}else{
			setCmbType(componentSection);
		}
	}


	private void setCompSeparationSubTypes(String typeSection, String componentSection) {

		// Inside component separation, only cmb or noise in any case is accepted, and any other
		// type throws.
		if(!(SimMapType.CMB.name().equalsIgnoreCase(typeSection) ||
				SimMapType.NOISE.name().equalsIgnoreCase(typeSection))){
			throw new IllegalStateException("[setCompSeparationSubTypes] Unrecognized simulated map sub type, expected either noise or cmb and got " + typeSection);
		}

		// The sevem prefix check is case-sensitive, while the smica check is not. The frequency is
		// whatever follows the prefix: "sevem_070" gives "070". A null component keeps the plain
		// subtype.
		if(componentSection!=null && componentSection.startsWith(SEVEM_COMPONENT)){
			setCompSepType(SimMapType.CMB.name().equalsIgnoreCase(typeSection)?CMB_FGSUB_SEVEM:NOISE_FGSUB_SEVEM);
			setFrequency(componentSection.substring(SEVEM_COMPONENT.length()));
			setCompSepMethod("sevem");
		}else if(SMICA_NOSZ_COMPONENT.equalsIgnoreCase(componentSection)){
			setCompSepType(SimMapType.CMB.name().equalsIgnoreCase(typeSection)?CMB_SMICA_NOSZ:NOISE_SMICA_NOSZ);
			setCompSepMethod("smica");
		}else{
			setCompSepType(SimMapType.CMB.name().equalsIgnoreCase(typeSection)?CMB:NOISE);
		}
	}


	private void setMapCoverage(String coverageSection) {
		if(coverageSection!=null){
			// The coverage text is stored as the period unchanged.
			setPeriod(coverageSection);
		}else{
			setPeriod(DEF_COVERAGE);
		}
	}


	private void setHalfRingSimMap(String halfRingSection) {
		if(halfRingSection!=null){
			// Integer.valueOf reads signed decimal text, so "01" gives 1, and non-numeric text
			// throws NumberFormatException.
			setRingHalf(Integer.valueOf(halfRingSection));
		}else{
			setRingHalf(DEF_RING_HALF);
		}
	}


	@Override
	public String toString(){
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n-- Pr3 SimulatedMapItem--");
		buffer.append("\ngetSimMapType(): ").append(this.getSimMapType());
		buffer.append("\ngetFrequency(): ").append(this.getFrequency());
		buffer.append("\ngetMcRealization(): ").append(this.getMcRealization());
		buffer.append("\ngetPeriod(): ").append(this.getPeriod());
		buffer.append("\ngetSimMapVersion(): ").append(this.getSimMapVersion());
		buffer.append("\ngetReleaseNumber(): ").append(this.getReleaseNumber());
		buffer.append("\ngetCompSepMethod(): ").append(this.getCompSepMethod());
		buffer.append("\ngetCmbType(): ").append(this.getCmbType());
		buffer.append("\ngetSimMapSubType(): ").append(this.getCompSepType());
		buffer.append("\ngetRingHalf(): ").append(this.getRingHalf());
		return buffer.toString();
	}

}
