/*
 * Checked exception with no message or cause, created only within this package.
 */
package esac.archive.pla.parser;

public class KeyNotFoundException extends Exception {
	static final long serialVersionUID = 10067777443319l;

	KeyNotFoundException() {
	}

}
