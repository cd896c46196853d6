import esac.archive.pla.parser.filename.PlaFileNameParser;

/**
 * Prints the item that the file-name parser makes of each name given as an argument.
 */
public class ParseFileNames {

	public static void main(String[] args) throws Exception {
		for (String fileName : args) {
			System.out.println(fileName + ":");
			System.out.println(PlaFileNameParser.doParseFileName(fileName));
			System.out.println();
		}
	}
}
