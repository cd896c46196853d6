package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

/**
 * This class describes a planck ancillary map item
 * RIO00_16K004-field-002.fits
 */
public class AncillaryMapItem extends PlaItem {

    private static final long serialVersionUID = 6597230561828830337L;

    /** Category, built from the type and the ident (up to "-field-") */
    private String category;

	/**
     * Constructor must specify all parameters.
     *
     * @param product file name of the product
     * @param dataType ingestion data type
     * @param items groups parsed from the file name
     */
    public AncillaryMapItem(final String product, final PlaIngestionConstants.PlaIngestDataType dataType, final List<String> items) {
        super(product, dataType, items);
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    /** This method populates the superclass attributes and other attributes declared in this class */
    @Override public void populate(final List<String> items) {
        super.populate(items);

        // Position of "-field-" in the ident. It is -1 when the ident is null or has no such
        // marker.
        final Integer phyIndex = this.getIdent() == null ? -1 : this.getIdent().indexOf("-field-");
        // With a null ident the category is just the type. Otherwise it is the type, "_", then the
        // ident up to "-field-", or the whole ident if the marker is absent. Type "T" with ident
        // "A-field-002" gives "T_A".
        this.setCategory(this.getType()
                + (this.getIdent() == null ? "" : "_" + this.getIdent().substring(0, phyIndex < 0 ? this.getIdent().length() : phyIndex)));
    }

    @Override public String toString() {
        final StringBuffer result = new StringBuffer();
        result.append("-- AncillaryMapItem--");
        result.append(super.toString());
        result.append("\ngetCathegory(): ").append(this.getCategory());
        return result.toString();
    }
}
