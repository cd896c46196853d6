package esac.archive.pla.common.constants;

/**
 * Constants of the archive's data model that the parser items refer to.
 */
public class PlaDatabaseConstants {

	/**
	 * Kind of CMB map: intensity, polarisation, their masks, or all three Stokes parameters.
	 */
	public enum PlaCmbType {
		INT,
		QU,
		MAKS_INT,
		MASK_POL,
		IQU
	}
}
