/*
 * Stand-in for the gsfc.nssdc.cdf library, a wrapper of a native library that no registry
 * serves. It offers only the members that CDFParser calls and reads the file with jcdf.
 */
package gsfc.nssdc.cdf;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import uk.ac.bristol.star.cdf.CdfContent;
import uk.ac.bristol.star.cdf.CdfReader;
import uk.ac.bristol.star.cdf.GlobalAttribute;
import uk.ac.bristol.star.cdf.record.CdfDescriptorRecord;

/**
 * An open CDF file.
 */
public class CDF {

    private CdfReader reader;
    private CdfContent content;

    private CDF(CdfReader reader) throws IOException {
        this.reader = reader;
        this.content = new CdfContent(reader);
    }

    /**
     * Opens a file for reading; the mode is not used, since this reader never writes.
     */
    public static CDF open(String path, long mode) throws CDFException {
        try {
            return new CDF(new CdfReader(new File(path)));
        } catch (IOException e) {
            throw new CDFException("Cannot read CDF file " + path, e);
        }
    }

    /** The version of the library that wrote the file, as "version.release.increment" */
    public String getVersion() {
        CdfDescriptorRecord cdr = reader.getCdr();
        return cdr.version + "." + cdr.release + "." + cdr.increment;
    }

    public Vector<Attribute> getGlobalAttributes() {
        Vector<Attribute> attributes = new Vector<Attribute>();
        for (GlobalAttribute attribute : content.getGlobalAttributes()) {
            attributes.add(new Attribute(attribute));
        }
        return attributes;
    }

    public Attribute getAttribute(String name) throws CDFException {
        for (Attribute attribute : getGlobalAttributes()) {
            if (attribute.getName().equals(name)) {
                return attribute;
            }
        }
        throw new CDFException("No attribute " + name);
    }

    public Variable getVariable(String name) throws CDFException {
        for (uk.ac.bristol.star.cdf.Variable variable : content.getVariables()) {
            if (variable.getName().equals(name)) {
                return new Variable(variable, content.getCdfInfo().getRowMajor());
            }
        }
        throw new CDFException("No variable " + name);
    }

    /** Releases the file's contents; later calls fail */
    public void close() throws CDFException {
        reader = null;
        content = null;
    }

    @Override
    public void finalize() throws CDFException {
        close();
    }
}
