/*
 * Checks ImageParser's icon scaling and BMP encoding, decoding every returned byte array back with
 * ImageIO so the tests can measure it.
 */
package esac.archive.pla.parser;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a black JPEG of the given size; the folder refuses a name it already made, so each
	 * test can call this only once.
	 */
	private File image(int width, int height) throws Exception {
		File file = folder.newFile("image.jpg");
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	private static BufferedImage decode(byte[] bytes) throws Exception {
		return ImageIO.read(new ByteArrayInputStream(bytes));
	}

	@Test
	public void iconKeepsAspectRatio() throws Exception {
		// Scaling 800 by 600 to width 200 gives height 600 * 200 / 800 = 150, and the stream
		// overload with 100 gives 75.
		File file = image(800, 600);
		BufferedImage icon = decode(ImageParser.generateIcon(file, 200));
		assertEquals(200, icon.getWidth());
		assertEquals(150, icon.getHeight());

		try (InputStream in = new FileInputStream(file)) {
			icon = decode(ImageParser.generateIcon(in, 100));
		}
		assertEquals(100, icon.getWidth());
		assertEquals(75, icon.getHeight());
	}

	@Test
	public void writesBmp() throws Exception {
		BufferedImage source = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		source.setRGB(1, 1, 0xFF0000);
		File cache = folder.newFolder("cache");
		// The image streams cache in this folder, so the empty listing shows that writeImage
		// closed its stream; finally restores the default directory for later tests.
		ImageIO.setUseCache(true);
		ImageIO.setCacheDirectory(cache);
		byte[] bmp;
		try {
			bmp = ImageParser.writeImage(source);
		} finally {
			ImageIO.setCacheDirectory(null);
		}
		// the stream's cache file is gone once the image is written
		assertEquals(0, cache.list().length);
		// A BMP file begins with the bytes B and M.
		assertEquals('B', bmp[0]);
		assertEquals('M', bmp[1]);
		BufferedImage read = decode(bmp);
		assertEquals(4, read.getWidth());
		// getRGB adds an alpha byte, so only the low 24 bits are compared.
		assertEquals(0xFF0000, read.getRGB(1, 1) & 0xFFFFFF);
	}
}
