/*
 * Maps a TOI file's ident to the frequencies it covers, after the base populate step. The ident
 * "allfreqs", in any letter case, selects the inherited HFI frequency list and is rejected unless
 * the origin is exactly "HFI". Any other ident must parse as a single integer frequency.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.Arrays;
import java.util.List;

/**
 * Class used to group the information on Planck Tai file names.
 * For each file name parsed, it contains the information associated to its different fields.
 * */
public class TOITaiFileItem extends TOIFileItem{

	private static final long serialVersionUID = 2274841212990459557L;
	private List<Integer> frequencies;
	
	private static final String HFI_ALL_FREQS_ID="allfreqs";
	
	public TOITaiFileItem(String ident, PlaIngestionConstants.PlaIngestDataType type,
			List<String> matchItems) {
		super(ident, type, matchItems);
	}

	public List<Integer> getFrequencies() {
		return frequencies;
	}

	public void setFrequencies(List<Integer> frequencies) {
		this.frequencies = frequencies;
	}	
	
	@Override
	public void populate(List<String> matchItems){
		
		super.populate(matchItems);
		
		// Lower-casing makes "ALLFREQS" or "AllFreqs" match as well.
		if(this.getIdent().toLowerCase().equals(HFI_ALL_FREQS_ID)){
			
			if(!this.getOrigin().equals("HFI")){
				throw new IllegalStateException("Invalid sintax for "+this.getFileName()+";all frequencies only applies to HFI");
			}
			
			this.setFrequencies(HFI_FREQS);
		}else{
			// For example, "353" gives [353]. A non-numeric ident throws NumberFormatException.
			this.setFrequencies(Arrays.asList(Integer.parseInt(this.getIdent())));
		}
	}
	
	
	@Override
	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("-- TOIPTaiFileItem--");
		sb.append(super.toString());
		sb.append("\ngetFrequencies: ").append(this.getIdent());

		return sb.toString();
	}
}
