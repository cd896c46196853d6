/*
 * Parses a simulated-map file name into typed fields, after the base class populate step has
 * filled the raw fields. processIdent picks the map kind from the ident. processExtraIdent then
 * splits the optional extra ident into version, CMB type, fiducial type, PSM stage, frequency and
 * realization, and checks each part against that kind. processCoverage takes the period from the
 * optional coverage. processIdent must run before processExtraIdent, because its checks read
 * simMapType. Any mismatch raises IllegalStateException naming the file.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

public class SimulatedMapItem extends PlaItem{

	private static final long serialVersionUID = -6835133000271019673L;
	
	private PlaIngestionConstants.SimMapType simMapType;
	private String frequency;
	private String mcRealization;
	private String period;
	private String foregroundComponent;
	private String cmbType;
	private String fiducialType;
	private String simMapVersion;
	private PlaIngestionConstants.SimMapPsmStage psmStage;
	

	public SimulatedMapItem(String ident, PlaIngestionConstants.PlaIngestDataType type, List<String> matchItems) {
		super(ident, type,matchItems);
	}

	public PlaIngestionConstants.SimMapType getSimMapType() {
		return simMapType;
	}

	public void setSimMapType(PlaIngestionConstants.SimMapType simMapType) {
		this.simMapType = simMapType;
	}

	public String getFrequency(){
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}	
	
	public String getMcRealization(){
		return mcRealization;
	}
	
	public void setMcRealization(String mcRealization){
		this.mcRealization = mcRealization;
	}	
	
	public String getPeriod(){
		return period;
	}
	
	public void setPeriod(String period){
		this.period = period;
	}	
	
	public String getForegroundComponent(){
		return foregroundComponent;
	}
	
	public void setForegroundComponent(String component){
		this.foregroundComponent = component;
	}	
	
	public String getCmbType(){
		return cmbType;
	}

	public void setCmbType(String cmbType){
		this.cmbType = cmbType;
	}	
	
	public String getSimMapVersion(){
		return simMapVersion;
	}
	
	public void setSimMapVersion(String simMapVersion){
		this.simMapVersion = simMapVersion;
	}
	
	public String getFiducialType() {
		return fiducialType;
	}

	public void setFiducialType(String fiducialType) {
		this.fiducialType = fiducialType;
	}

	public PlaIngestionConstants.SimMapPsmStage getPsmStage() {
		return psmStage;
	}

	public void setPsmStage(PlaIngestionConstants.SimMapPsmStage psmStage) {
		this.psmStage = psmStage;
	}

	/**
	 * Each step relies on the raw fields set by super.populate, so that call must stay first.
	 */
	@Override
	public void populate(List<String> matchItems){
		super.populate(matchItems);
		this.processIdent();
		this.processExtraIdent();
		this.processCoverage();
	}
	
	
	/**
	 * Parses the simulated map IDENT field.
	 * */
	private void processIdent(){
				
		// Only exactly three digits count as a frequency, e.g. "143" gives a FREQUENCY_MAP with
		// frequency "143". The word idents below are compared ignoring case. Any other ident, e.g.
		// "dust", becomes a FOREGROUND map whose component is that ident, so an unknown ident
		// never fails here.
		if(this.getIdent().matches("\\d{3}")){
			this.setFrequency(this.getIdent());
			this.setSimMapType(PlaIngestionConstants.SimMapType.FREQUENCY_MAP);
		}else if(this.getIdent().equalsIgnoreCase("noise")){
			this.setSimMapType(PlaIngestionConstants.SimMapType.NOISE);
		}else if(this.getIdent().equalsIgnoreCase("cmb")){
			this.setSimMapType(PlaIngestionConstants.SimMapType.CMB);			
		}else if(this.getIdent().equalsIgnoreCase("sky")){
			this.setSimMapType(PlaIngestionConstants.SimMapType.SKY);
		}else{
			this.setSimMapType(PlaIngestionConstants.SimMapType.FOREGROUND);
		    this.setForegroundComponent(this.getIdent());
		}
	}
	
	/**
	 * Parses the simulated map EXTRA_IDENT field.
	 * */
	private void processExtraIdent (){
		
		//The field is optional
		if(this.getExtraident()==null){
			return;
		}
		
		// The match must yield at least six items, read by position 0 to 5; an absent optional
		// part is null. Any exception from the match is turned into IllegalStateException.
		List<String> matchItems = null;
		try{
			matchItems = PlaParserUtils.performMatch(PlaFileNamingConstants.SIM_MAP_EXTRA_IDENT,this.getExtraident());
		}catch(Exception e){
			throw new IllegalStateException("Invalid name for "+this.getFileName());
		}

		if(matchItems==null || matchItems.size()<6){
			throw new IllegalStateException("Invalid name for "+this.getFileName());
		}
		
		if(matchItems.get(0)!=null){
			this.setSimMapVersion(matchItems.get(0));
		}
		
		if(matchItems.get(1)!=null){
			
			// A CMB type part is accepted only on maps whose ident was "cmb".
			if(!PlaIngestionConstants.SimMapType.CMB.equals(this.getSimMapType())){
			    throw new IllegalStateException("Invalid name for "+this.getFileName());
			}
			
			this.setCmbType(matchItems.get(1));
		}
		
		if(matchItems.get(2)!=null){
			
			// A bmp/nobmp part is accepted only on sky or foreground maps.
			if(!PlaIngestionConstants.SimMapType.SKY.equals(this.getSimMapType()) && !PlaIngestionConstants.SimMapType.FOREGROUND.equals(this.getSimMapType())){
			    throw new IllegalStateException("Invalid name for "+this.getFileName()+"; bmp/nobmp section found for other than sky or foreground simulated map");
			}
			
			this.setFiducialType(matchItems.get(2));
		}

		if(matchItems.get(3)!=null){
			// The part is upper-cased and must name a SimMapPsmStage constant exactly. Any other
			// text makes valueOf throw IllegalArgumentException rather than IllegalStateException.
			this.setPsmStage(PlaIngestionConstants.SimMapPsmStage.valueOf(matchItems.get(3).toUpperCase()));
		}

		if(matchItems.get(4)!=null){
			
			// A frequency map already took its frequency from the ident, so a second one here is
			// rejected. For other kinds this is the only place a frequency is set.
			if(PlaIngestionConstants.SimMapType.FREQUENCY_MAP.equals(this.getSimMapType())){
			    throw new IllegalStateException("Invalid name for "+this.getFileName());
			}
			
			this.setFrequency(matchItems.get(4));
		}
		
		if(matchItems.get(5)!=null){
			this.setMcRealization(matchItems.get(5));
		}		
	}
	
	
	
	/**
	 * Parses the simulated map Coverage field.
	 * */
	private void processCoverage(){
		
		//The field is optional
		if(this.getCoverage()==null){
			return;
		}
		
		List<String> matchItemsRingHalf = null;
		
		try{
			matchItemsRingHalf = PlaParserUtils.performMatch(PlaFileNamingConstants.FREQ_MAP_COVERAGE,this.getCoverage());
		}catch(Exception e){
			throw new IllegalStateException("Invalid name for "+this.getFileName());
		}

		// Two items are required, but only the first is kept, as the period.
		if(matchItemsRingHalf==null || matchItemsRingHalf.size()<2){
			throw new IllegalStateException("Invalid name for "+this.getFileName());
		}
		
		this.setPeriod(matchItemsRingHalf.get(0));
	}

	@Override
	public String toString(){
		
		// Lists the parsed fields one per line; unset fields print as "null".
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n-- SimulatedMapItem--");
		sb.append("\ngetSimMapType(): ").append(this.getSimMapType());
		sb.append("\ngetFrequency(): ").append(this.getFrequency());
		sb.append("\ngetMcRealization(): ").append(this.getMcRealization());
		sb.append("\ngetCmbType(): ").append(this.getCmbType());
		sb.append("\ngetForegroundComponent(): ").append(this.getForegroundComponent());
		sb.append("\ngetPeriod(): ").append(this.getPeriod());
		sb.append("\ngetSimMapVersion(): ").append(this.getSimMapVersion());
		sb.append("\ngetReleaseNumber(): ").append(this.getReleaseNumber());
		sb.append("\n");
		sb.append("\ngetIdent(): ").append(this.getIdent());
		sb.append("\ngetExtraident(): ").append(this.getExtraident());
		sb.append("\ngetPsmStage(): ").append(this.getPsmStage());
		
		return sb.toString();
	}
}
