/*
 * Read-only view of one FITS header: raw and typed key lookups, the key set, the source filename
 * and the collected comment texts.
 */
package esac.archive.pla.parser;

import java.util.Date;
import java.util.Set;

/**
 * Defines interface of a fits parser
 *
 */
public interface Parser {
    public String getKey(String key);
    public String getStringKey(String key);
    public Integer getIntegerKey(String key);
    public Float getFloatKey(String key);
    public Date getDateKey(String key) throws Exception;
    public Set<String> keys();
    public String getFilename();
    public Set<String> getComments();
}
