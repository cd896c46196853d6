/*
 * Parses off-line TOI file names in one of two modes chosen by type. An ROI type, accepted only
 * for HFI, covers the inherited HFI frequency list, forces TOI type "OFF", takes an optional
 * coverage and leaves the OD number empty. Any other type takes one frequency from the ident and
 * requires a coverage split into OD number, off coverage and ring half. ringHalf is true only when
 * the ring-half part matched.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.Arrays;
import java.util.List;

public class TOIOffFileItem extends TOIFileItem{

	private static final long serialVersionUID = 2274841212990459557L;
	private List<Integer> frequencies;
	private String offCoverage;
	private Boolean ringHalf;
	private static final String ROI_TOI="ROI";
	
	public TOIOffFileItem(String ident, PlaIngestionConstants.PlaIngestDataType type,
			List<String> matchItems) {
		super(ident, type, matchItems);
	}

	public List<Integer> getFrequencies() {
		return frequencies;
	}

	public void setFrequencies(List<Integer> frequencies) {
		this.frequencies = frequencies;
	}	
	
	public String getOffCoverage(){
		return offCoverage;
	}
	
	public void setOffCoverage(String offCoverage){
		this.offCoverage = offCoverage;
	}

	public Boolean getRingHalf(){
		return ringHalf;
	}
	
	public void setRingHalf(Boolean ringHalf){
		this.ringHalf = ringHalf;
	}	
	
	
	public Boolean isOffHFITimeline(){
		// The type is compared ignoring case, matching the test used in populate.
		return this.getType().equalsIgnoreCase(ROI_TOI);
	}
	

	@Override
	public void populate(List<String> matchItems){
		super.populate(matchItems);
		
		if(this.getType().equalsIgnoreCase(ROI_TOI)){
			
			// The origin check is case-sensitive, so only "HFI" exactly is accepted.
			if(!this.getOrigin().equals("HFI")){
			    throw new IllegalStateException("Invalid sintax for "+this.getFileName()+";ROI only applies to HFI");
			}
			
			this.setFrequencies(HFI_FREQS);
			this.setToiType("OFF");
			//Process coverage if exists
			if(this.getCoverage()!=null){
				List<String> matchItemsRingHalf = null;
				
				try{
					matchItemsRingHalf = PlaParserUtils.performMatch(PlaFileNamingConstants.OFF_ROI_COVERAGE,this.getCoverage());
				}catch(Exception e){
					throw new IllegalStateException("Invalid name for "+this.getFileName());
				}

				if(matchItemsRingHalf==null || matchItemsRingHalf.size()<2){
					throw new IllegalStateException("Invalid name for "+this.getFileName());
				}
				
				// The first item is the off coverage. A non-null second item means a ring-half
				// marker was present.
				this.setOffCoverage(matchItemsRingHalf.get(0));				
				this.setRingHalf(matchItemsRingHalf.get(1)!=null);
			}
			
			// ROI files carry no OD number, so it is set to "" rather than left unset.
			this.setOdNumber("");
			
		}else{
			//Single frequency taken from the ident; coverage holds OD number, coverage and ring half
			this.setFrequencies(Arrays.asList(Integer.parseInt(this.getIdent())));
			
			List<String> matchItemsCoverage = null;
			try{
				// Coverage is required in this branch. Any exception from the match, or fewer than
				// three items, becomes IllegalStateException.
				matchItemsCoverage = PlaParserUtils.performMatch(PlaFileNamingConstants.OFF_LFI_TOI_COVERAGE,this.getCoverage());
			}catch(Exception e){
				throw new IllegalStateException("Invalid name for "+this.getFileName());
			}

			if(matchItemsCoverage==null || matchItemsCoverage.size()<3){
				throw new IllegalStateException("Invalid name for "+this.getFileName());
			}
			
			this.setOdNumber(matchItemsCoverage.get(0));
			this.setOffCoverage(matchItemsCoverage.get(1));
			this.setRingHalf(matchItemsCoverage.get(2)!=null);
		}
	}
	
	@Override
	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("-- TOIOffFileItem--");
		sb.append(super.toString());
		sb.append("\ngetOffCoverage: ").append(this.getOffCoverage());
		sb.append("\ngetRingHalf: ").append(this.getRingHalf());
		sb.append("\ngetFrequencies: ").append(this.getIdent());

		return sb.toString();
	}
}
