/*
 * Parses the file name of a product linked to a source list. After the base populate step, it
 * builds the parent catalogue name, flags the item as a descriptor when a descriptor field was
 * parsed, and for descriptors derives the name of the document it describes. Non-descriptors get
 * an empty document name.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.List;

public class SourceListAssProductItem extends PlaItem {

	private static final long serialVersionUID = 2964084272908383335L;
	private String parentCatalogue;
	private Boolean isDescriptor;
	private String documentAssociated;
	
	public SourceListAssProductItem(String ident, PlaIngestionConstants.PlaIngestDataType type, List<String> matchItems) {
		super(ident, type, matchItems);
	}
	
	public String getParentCatalogue(){
		return this.parentCatalogue;
	}

	public void setParentCatalogue(String parentCatalogue){
		this.parentCatalogue = parentCatalogue;
	}	

	@Override
	public void populate(List<String> matchItems){
		super.populate(matchItems);
		this.setParentCatalogue(this.obtainCatalogueName());
		this.setIsDescriptor(this.getDescriptor() != null);
		// Cuts the file name just before its last occurrence of the descriptor and drops the one
		// separator character in front of it. For example, "abc_desc" with descriptor "desc" gives
		// index 4, minus 1 is 3, so "abc".
		this.setDocumentAssociated(this.getIsDescriptor()? this.getFileName().substring(0, this.getFileName().lastIndexOf(this.getDescriptor())-1): "");
	}
	
	/**
	 * Obtains the name of the catalogue.
	 * 
	 * @return String with the name of the catalogue
	 * */
	protected String obtainCatalogueName(){
		
		List<String> matchItems;
		try {
			// The result is the type with any "Doc" removed, then "_" plus the first match item
			// when the ident starts with one of these prefixes, then "_" plus the release and
			// ".0". For example, type "PCCSDoc", ident "143" and release 2 give "PCCS_2.0". A
			// ParseException or a short match simply leaves out the catalogue part.
			matchItems = PlaParserUtils.performMatch("(SZ|GCC|HZ|PMNT|PCNT)(.*)",this.getIdent());
		} catch (ParseException e) {
			matchItems=null;
		}
		
		String catIdent ="";
	
		if(matchItems!=null && matchItems.size()>=2){
			catIdent = "_"+matchItems.get(0);
		}
		
		return MessageFormat.format(
				"{0}{1}_{2}.0",
				new Object[]{
						this.getType().replace("Doc", ""),
						catIdent,
						this.getReleaseNumber()
				}
			);
	}
	
	public Boolean getIsDescriptor(){
		return this.isDescriptor;
	}

	public void setIsDescriptor(Boolean isDescriptor){
		this.isDescriptor = isDescriptor;
	}	
	public String getDocumentAssociated(){
		return this.documentAssociated;
	}

	public void setDocumentAssociated(String documentAssociated){
		this.documentAssociated = documentAssociated;
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("-- DocumentSourceListItem--");
		sb.append("\n+++++Type: ").append(this.getDataType().getDataType());
		sb.append("\ngetDocumentAssociated(): ").append(this.getDocumentAssociated());
		sb.append("\ngetIsDescriptor(): ").append(this.getIsDescriptor());
		sb.append("\ngetParentCatalogue(): ").append(this.getParentCatalogue());
		sb.append("\ngetType(): ").append(this.getType());
		sb.append("\ngetIdent(): ").append(this.getIdent());
		sb.append("\ngetExtraident(): ").append(this.getExtraident());

		
		return sb.toString();
	}
}
