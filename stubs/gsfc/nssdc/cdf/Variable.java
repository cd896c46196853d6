/*
 * Stand-in for the gsfc.nssdc.cdf library, a wrapper of a native library that no registry
 * serves. It offers only the members that CDFParser calls and reads the file with jcdf.
 */
package gsfc.nssdc.cdf;

import java.io.IOException;

import uk.ac.bristol.star.cdf.CdfFormatException;
import uk.ac.bristol.star.cdf.DataType;

/**
 * A variable of a CDF file.
 */
public class Variable {

    /** Data type codes are below this bound in the CDF format */
    private static final int TYPE_CODE_LIMIT = 64;

    private final uk.ac.bristol.star.cdf.Variable variable;
    private final boolean rowMajor;

    Variable(uk.ac.bristol.star.cdf.Variable variable, boolean rowMajor) {
        this.variable = variable;
        this.rowMajor = rowMajor;
    }

    /** The CDF data type code of the variable, as in {@link CDFConstants} */
    public long getDataType() throws CDFException {
        return typeCode(variable.getDataType());
    }

    public long getNumWrittenRecords() {
        return variable.getRecordCount();
    }

    public CDFData getRecordObject(long record) throws CDFException {
        try {
            return new CDFData(variable.readShapedRecord((int) record, rowMajor,
                    variable.createRawValueArray()));
        } catch (IOException e) {
            throw new CDFException("Cannot read record " + record + " of " + variable.getName(), e);
        }
    }

    /** Finds the code that jcdf reads as the given data type */
    static long typeCode(DataType type) throws CDFException {
        for (int code = 0; code < TYPE_CODE_LIMIT; code++) {
            try {
                if (DataType.getDataType(code) == type) {
                    return code;
                }
            } catch (CdfFormatException e) {
                // not a code of the format
            }
        }
        throw new CDFException("Unknown data type " + type);
    }
}
