/*
 * Parses source-list file names. After the base populate step, it builds the parent catalogue
 * name, takes a numeric frequency from the ident for PCCS lists, and then requires SZ and PCCS
 * names to carry an extra ident that matches their pattern. getCatalogueType drives all three
 * steps: an ident starting with three digits means PCCS, otherwise the ident itself is the type.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SourceListItem extends PlaItem {

	private static final long serialVersionUID = -6508196173724141546L;
	
	private static final String  PCCS_CAT_TYPE="PCCS";

	private static final String SZ_CAT_TYPE="SZ";
	private String parentCatalogue;
	private Integer frequency;
	
	public SourceListItem(String ident, PlaIngestionConstants.PlaIngestDataType type,
			List<String> matchItems) {
		super(ident, type, matchItems);
	}

	public String getParentCatalogue(){
		return this.parentCatalogue;
	}

	public void setParentCatalogue(String parentCatalogue){
		this.parentCatalogue = parentCatalogue;
	}	

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	@Override
	public void populate(List<String> matchItems){
		super.populate(matchItems);
		this.setParentCatalogue(this.obtainCatalogueName());
		
		// Frequency is set only for PCCS idents that pass isFrequencyFormat; otherwise it stays
		// null.
		if(getCatalogueType().equals(PCCS_CAT_TYPE) && PlaParserUtils.isFrequencyFormat(this.getIdent())){
			this.setFrequency(Integer.valueOf(this.getIdent()));
		}
		
		this.checkSZExtraIdent();
		this.checkPccsExtraIdent();
	}
	
	protected String obtainCatalogueName(){
		
		String catIdent="";
		// Unlike the associated-product case, the whole ident is appended. For example, ident "SZ"
		// with release 2 gives type + "_SZ_2.0".
		if(this.getIdent().matches("(SZ|GCC|HZ|PMNT|PCNT)(.*)")){
			catIdent = "_"+this.getIdent();
		}
		
		return MessageFormat.format(
				"{0}{1}_{2}.0",
				new Object[]{
						this.getType(),
						catIdent,
						this.getReleaseNumber()
				}
			);
	}
	
	private void checkSZExtraIdent(){
		
		// SZ names must carry an extra ident. A missing one is tested as "", which no SZ extra ident
		// matches.
		if(!this.getCatalogueType().equals(SZ_CAT_TYPE)) return;
		
		// The pattern is anchored at both ends, so find succeeds only when the entire extra ident
		// matches, ignoring case.
		Pattern p = Pattern.compile("^("+PlaFileNamingConstants.SZ_SOURCE_LIST_EXTRA_IDENT+")$", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(this.getExtraident()==null? "" : this.getExtraident());
		
		if(!m.find()){
			throw new IllegalStateException("Invalid name for the item:"+this.getFileName());
		}
	}
	
	
	private void checkPccsExtraIdent(){
		
		// The same whole-string, case-insensitive check applies to PCCS names, using the PCCS
		// extra-ident pattern.
		if(!this.getCatalogueType().equals(PCCS_CAT_TYPE)) return;
		
		Pattern p = Pattern.compile("^("+PlaFileNamingConstants.PCCS_SOURCE_LIST_EXTRA_IDENT+")$", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(this.getExtraident()==null? "" : this.getExtraident());
		
		if(!m.find()){
			throw new IllegalStateException("Invalid name for the item:"+this.getFileName());
		}
	}
	
	public String getCatalogueType(){
		// "100" or "857x" give PCCS. Any other ident is returned unchanged, so the SZ check fires
		// only when the ident equals "SZ" exactly, in that case.
		if(this.getIdent().matches("\\d{3}.*")){
			return PCCS_CAT_TYPE;
		}
		
		return this.getIdent();
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("-- SourceListItem--");
		sb.append(super.toString());
		sb.append("\n+++++Type: ").append(this.getDataType().getDataType());
		sb.append("\ngetParentCatalogue(): ").append(this.getParentCatalogue());
		sb.append("\ngetReleaseNumber(): ").append(this.getReleaseNumber());
		sb.append("\ngetCatalogueType(): ").append(this.getCatalogueType());
		sb.append("\nggetExtraident(): ").append(this.getExtraident());
		sb.append("\ngetFrequency(): ").append(this.getFrequency());
		return sb.toString();
	}
}
