/*
 * Holds the parts of a frequency map file name: populate reads nine captured groups in the order
 * FREQ_MAP_NO_EXT_PATTERN captures them. It converts frequency and nside to integers, the map type
 * to a simulation flag, and the two optional suffix groups to presence flags.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

public class FrequencyMapItem extends PlaItem{

    private static final long serialVersionUID = -6835133000271019673L;

    private static final String SIMULATED = "SimMap";

    private String instrument;
    private Integer frequency;
    private Integer nside;
    private String detector;
    private String version;
    private String coverage;
    /**
     * Boxed and null until set, unlike ringHalf and zodiCorr, which are primitives and default to
     * false.
     */
    private Boolean isSimulation;
    private boolean ringHalf;
    private boolean zodiCorr;

    public FrequencyMapItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Integer getNside() {
        return nside;
    }

    public void setNside(Integer nside) {
        this.nside = nside;
    }

    public String getDetector() {
        return detector;
    }

    public void setDetector(String detector) {
        this.detector = detector;
    }

    public boolean isRingHalf() {
        return ringHalf;
    }

    public void setRingHalf(boolean ringHalf) {
        this.ringHalf = ringHalf;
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

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public boolean isZodiCorr() {
        return zodiCorr;
    }

    public void setZodiCorr(boolean zodiCorr) {
        this.zodiCorr = zodiCorr;
    }

    @Override
    public void populate(List<String> groups) {
        // Nine groups are required; a null or shorter list throws IllegalArgumentException before
        // any field changes, and extra groups are ignored.
        if(groups != null && groups.size()>= 9){

            this.setInstrument(groups.get(0));
            // Case-insensitive match on the map type, so "SimMap" gives true and "SkyMap" gives
            // false.
            this.setIsSimulation(groups.get(1).equalsIgnoreCase(SIMULATED));
            // The frequency group has three digits, so "143" becomes 143 and "070" becomes 70;
            // non-digit text throws NumberFormatException.
            this.setFrequency(Integer.parseInt(groups.get(2)));
            // Can be null, since the detector suffix is optional in the pattern.
            this.setDetector(groups.get(3));
            this.setNside(Integer.parseInt(groups.get(4)));
            this.setVersion(groups.get(5));
            // Can be an empty string, because the coverage pattern has an empty alternative.
            this.setCoverage(groups.get(6));
            // Only presence is kept: a null group means no ring-half suffix, while any captured
            // text such as "ringhalf_1" sets true and the half number itself is dropped.
            this.setRingHalf(groups.get(7) != null);
            // Likewise true whenever the "_ZodiCorrected" suffix was captured.
            this.setZodiCorr(groups.get(8) != null);

        } else {
            throw new IllegalArgumentException("Invalid name for Frequency Map, expected 9 captured groups from parser");
        }
    }

    @Override
    public String toString() {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("-- FrequencyMapItem--");
        strBuffer.append("\ngetInstrument(): ").append(this.getInstrument());
        strBuffer.append("\ngetFrequency(): ").append(this.getFrequency());
        strBuffer.append("\ngetNside(): ").append(this.getNside());
        strBuffer.append("\ngetVersion: ").append(this.getVersion());
        strBuffer.append("\ngetDetector(): ").append(this.getDetector());
        strBuffer.append("\nisJackKnife(): ").append(this.isRingHalf());
        strBuffer.append("\nisZodiCorr(): ").append(this.isZodiCorr());
        strBuffer.append("\ngetCoverage(): ").append(this.getCoverage());
        strBuffer.append("\ngetIsSimulation(): ").append(this.getIsSimulation());
        strBuffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return strBuffer.toString();
    }

}
