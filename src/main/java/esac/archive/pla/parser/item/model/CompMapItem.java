/*
 * Holds the parts of a component map file name: populate reads six captured groups in the order
 * COMP_MAP_NO_EXT_PATTERN captures them. It turns the map type into a simulation flag and the
 * nside into an integer, and keeps the rest as text.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class CompMapItem extends PlaItem {

    private static final long serialVersionUID = 919998747572068689L;
    
    /**
     * Compared case-insensitively with the map-type group to decide isSimulation.
     */
    private static final String SIMULATED = "SimMap";
    
    private String instrument;
    private Integer nside;
    private Boolean isSimulation;
    private String version;
    private String category;
    private String method;
    
    public CompMapItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public Integer getNside() {
        return nside;
    }

    public void setNside(Integer nside) {
        this.nside = nside;
    }

    public Boolean getIsSimulation() {
        return isSimulation;
    }

    public void setIsSimulation(Boolean isSimulation) {
        this.isSimulation = isSimulation;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void populate(List<String> groups) {
        // Six groups are required; fewer, or a null list, throws IllegalArgumentException and
        // leaves every field unset, and extra groups are ignored.
        if(groups != null && groups.size()>= 6){

            this.setInstrument(groups.get(0));
            // "SimMap" or "simmap" sets true and "CompMap" sets false; the type text itself is not
            // kept.
            this.setIsSimulation(groups.get(1).equalsIgnoreCase(SIMULATED));
            this.setCategory(groups.get(2));
            // The method group is optional in the pattern, so it can be null for a name with no
            // "-method" suffix such as "COM_CompMap_CMB_2048_R1.20.fits".
            this.setMethod(groups.get(3));
            // parseInt fails with NumberFormatException on non-digit text, while "2048" becomes
            // 2048.
            this.setNside(Integer.parseInt(groups.get(4)));
            this.setVersion(groups.get(5));

        } else {
            throw new IllegalArgumentException("Invalid name for Component Map, expected 6 captured groups from parser");
        }
    }

    @Override
    public String toString() {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("-- FrequencyMapItem--");
        strBuffer.append("\ngetInstrument(): ").append(this.getInstrument());
        strBuffer.append("\ngetIsSimulation(): ").append(this.getIsSimulation());
        strBuffer.append("\ngetCategory(): ").append(this.getCategory());
        strBuffer.append("\ngetMethod(): ").append(this.getMethod());
        strBuffer.append("\ngetNside(): ").append(this.getNside());
        strBuffer.append("\ngetVersion: ").append(this.getVersion());
        strBuffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return strBuffer.toString();
    }

}
