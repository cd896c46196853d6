/*
 * Turns images into encoded byte arrays held in memory. The two generateIcon overloads differ only
 * in their source (file or stream): each reads the image, scales it to the requested width, draws
 * it onto an RGB canvas and encodes the result as PNG. writeImage instead encodes an already built
 * image with the first writer registered for the bmp suffix. All methods are static and share only
 * the logger.
 */
package esac.archive.pla.parser;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ImageParser {

	private final static Logger logger = Logger.getLogger(ImageParser.class
			.getName());

	public static byte[] generateIcon(File sourceFile, int iconWidth)
			throws IOException {

		logger.log(Level.DEBUG, "Reading source file...");
		// ImageIO.read returns null when no reader recognises the input.
		BufferedImage originalImage = ImageIO.read(sourceFile);
		// A null image means no installed reader recognised the file, so it is reported as an
		// IOException rather than failing later on a null.
		if (originalImage == null) {
			throw new IOException("No image reader for " + sourceFile);
		}
		// Height -1 makes getScaledInstance keep the aspect ratio; for example, an 800x600 source
		// at width 100 becomes 100x75.
		Image resizedImage = originalImage.getScaledInstance(iconWidth, -1,
				Image.SCALE_SMOOTH);

		logger.log(Level.DEBUG, "Image resized. Writing into buffer...");

		// TYPE_INT_RGB has no alpha channel, so the encoded PNG is always opaque.
		BufferedImage resizeImageJpg = new BufferedImage(iconWidth,
				resizedImage.getHeight(null), BufferedImage.TYPE_INT_RGB);
		resizeImageJpg.createGraphics()
				.drawImage(resizedImage, 0, 0, null);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(resizeImageJpg, "png", baos);

		logger.log(Level.DEBUG, "Image written");
		return baos.toByteArray();

	}

	public static byte[] generateIcon(InputStream sourceFile, int iconWidth)
			throws IOException {

		logger.log(Level.DEBUG, "Reading source file...");
		// ImageIO.read(InputStream) leaves the stream open, so closing it remains the caller's
		// job.
		BufferedImage originalImage = ImageIO.read(sourceFile);
		if (originalImage == null) {
			throw new IOException("No image reader for the source stream");
		}
		Image resizedImage = originalImage.getScaledInstance(iconWidth, -1,
				Image.SCALE_SMOOTH);

		logger.log(Level.DEBUG, "Image resized. Writing into buffer...");

		BufferedImage resizeImageJpg = new BufferedImage(iconWidth,
				resizedImage.getHeight(null), BufferedImage.TYPE_INT_RGB);
		resizeImageJpg.createGraphics()
				.drawImage(resizedImage, 0, 0, null);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(resizeImageJpg, "png", baos);

		logger.log(Level.DEBUG, "Image written");
		return baos.toByteArray();

	}
	public static byte[] writeImage(BufferedImage image) throws IOException {
		Iterator<ImageWriter> writers = ImageIO.getImageWritersBySuffix("bmp");
		// With no bmp writer installed there is nothing to encode with, so this fails before any
		// output is created.
		if (!writers.hasNext()) {
			throw new IllegalStateException("No writers found!!!");
		}
		ImageWriter writer = writers.next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_COPY_FROM_METADATA);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageOutputStream ios = ImageIO.createImageOutputStream(
				bos);
		writer.setOutput(ios);
		try {
			writer.write(null, new IIOImage(image, null, null), param);
			ios.flush();
		} finally {
			ios.close();
			writer.dispose();
		}
		return bos.toByteArray();
	}
}
