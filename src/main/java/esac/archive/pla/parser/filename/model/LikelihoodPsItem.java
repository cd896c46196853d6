package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * LikelihoodPsItem is a subclass of {@link PlaItem} to represent Planck likelihood data items
 * 
 */
public class LikelihoodPsItem extends PlaItem{

	private static final long serialVersionUID = 5027100692014058021L;
	/** Parent likelihood, taken from the first part of the identifier */
	private String likelihoodParent;


	/**
	 * The parent is assigned inside populate, which the base constructor calls before this class's
	 * field initializers run; adding an initializer to likelihoodParent would wipe the value.
	 */
	public LikelihoodPsItem(String fileName, PlaIngestDataType dataType, List<String> groups){
		super(fileName, dataType, groups);
	}

	public String getLikelihoodParent(){
		return likelihoodParent;
	}

	public void setLikelihoodParent(String likelihoodParent){
		this.likelihoodParent = likelihoodParent;
	}

	



	@Override
	public void populate(List<String> groups){
		super.populate(groups);		
		// The parent is the text before the first "-", or the whole ident if there is none. A null
		// ident throws NullPointerException.
		String[] itemsIdent = getIdent().split("-");
		setLikelihoodParent(itemsIdent[0]);


	}





	/**
	 * Returns the parent likelihood with a "-" inserted before every upper case letter but the first
	 */
	public String getFormattedLikelihoodParent() {

		// For example, "fooBar" becomes "foo-Bar" and "ABC" becomes "A-B-C". A null parent throws
		// NullPointerException.
		char[] chars = getLikelihoodParent().toCharArray();
		StringBuffer buffer = new StringBuffer();

		for(int i = 0; i < chars.length; i++){
			if (i > 0){
				if ( Character.isUpperCase(chars[i])){
					buffer.append("-");
				}
			}
			buffer.append(chars[i]);			

		}


		return buffer.toString();
	}

	@Override
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- LikelihoodPsItem--");			
		buffer.append(super.toString());
		buffer.append("\ngetLikelihoodParent(): ").append(this.getLikelihoodParent());
		buffer.append("\ngetFormattedLikelihoodParent(): ").append(this.getFormattedLikelihoodParent());
		return buffer.toString();
	}


}
