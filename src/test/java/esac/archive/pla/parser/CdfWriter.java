/*
 * Builds a CDF file in memory for the parser tests. It writes the header, CDR and GDR, then one
 * ADR per attribute followed by its AEDRs, then the Epoch zVDR, one VXR and one VVR holding the
 * epoch values. attribute and epochs only record input. write computes every record's offset
 * first, because records point at later ones, and writes the bytes to disk only once all are
 * buffered.
 */
package esac.archive.pla.parser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes a small uncompressed, single-file CDF (version 3, big-endian encoding) with character
 * global attributes and one zVariable "Epoch" of type CDF_EPOCH, following the published
 * description of the CDF internal format.
 */
final class CdfWriter {

	private static final int CDR_SIZE = 312;
	private static final int GDR_SIZE = 84;
	private static final int ADR_SIZE = 324;
	private static final int AEDR_FIXED_SIZE = 56;
	private static final int ZVDR_SIZE = 344;
	private static final int VXR_SIZE = 44;
	private static final int CDF_EPOCH = 31;
	private static final int CDF_CHAR = 51;

	private final Map<String, String[]> attributes = new LinkedHashMap<String, String[]>();
	private double[] epochs = new double[0];

	CdfWriter attribute(String name, String... entries) {
		attributes.put(name, entries);
		return this;
	}

	CdfWriter epochs(double... values) {
		epochs = values;
		return this;
	}

	void write(File file) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The 8 is the two header ints. For the test's attributes, adrHead = 8 + 312 + 84 = 404.
		// Project, with two 7-character entries, takes 324 + 63 + 63 = 450, and Source_name with
		// SREM takes 324 + 60 = 384. That gives zvdr = 1238, vxr = 1582, vvr = 1626 and eof = 1626
		// + 12 + 3 * 8 = 1662.
		long adrHead = 8 + CDR_SIZE + GDR_SIZE;
		long zvdr = adrHead;
		for (String[] entries : attributes.values()) {
			zvdr += attributeSize(entries);
		}
		long vxr = zvdr + ZVDR_SIZE;
		long vvr = vxr + VXR_SIZE;
		long eof = vvr + 12 + 8L * epochs.length;

		out.writeInt(0xCDF30001);
		out.writeInt(0x0000FFFF);
		// CDR: version 3.7.0, network encoding, row major, single file
		recordHead(out, CDR_SIZE, 1);
		out.writeLong(8 + CDR_SIZE);
		ints(out, 3, 7, 1, 3, 0, 0, 0, -1, -1);
		text(out, "test file", 256);
		// GDR: no rVariables, one zVariable
		recordHead(out, GDR_SIZE, 2);
		out.writeLong(0);
		out.writeLong(zvdr);
		// With no attributes the ADR pointer is 0 instead of adrHead, which would land on the
		// zVDR.
		out.writeLong(attributes.isEmpty() ? 0 : adrHead);
		out.writeLong(eof);
		ints(out, 0, attributes.size(), -1, 0, 1);
		out.writeLong(0);
		ints(out, 0, -1, -1);

		int number = 0;
		long adr = adrHead;
		for (Map.Entry<String, String[]> attribute : attributes.entrySet()) {
			String[] entries = attribute.getValue();
			long next = adr + attributeSize(entries);
			recordHead(out, ADR_SIZE, 4);
			// The last ADR points to 0, since the bytes after it belong to the zVDR; an attribute
			// with no entries has no AEDR and so gets a 0 entry pointer.
			out.writeLong(next == zvdr ? 0 : next);
			out.writeLong(entries.length == 0 ? 0 : adr + ADR_SIZE);
			ints(out, 1, number, entries.length, entries.length - 1, 0);
			out.writeLong(0);
			ints(out, 0, -1, -1);
			text(out, attribute.getKey(), 256);
			long aedr = adr + ADR_SIZE;
			for (int i = 0; i < entries.length; i++) {
				int size = AEDR_FIXED_SIZE + entries[i].length();
				recordHead(out, size, 5);
				out.writeLong(i == entries.length - 1 ? 0 : aedr + size);
				ints(out, number, CDF_CHAR, i, entries[i].length(), 1, 0, 0, -1, -1);
				text(out, entries[i], entries[i].length());
				aedr += size;
			}
			adr = next;
			number++;
		}

		// zVDR: scalar, record variant
		recordHead(out, ZVDR_SIZE, 8);
		out.writeLong(0);
		// epochs.length - 1 is -1 when no epochs were given.
		ints(out, CDF_EPOCH, epochs.length - 1);
		out.writeLong(vxr);
		out.writeLong(vxr);
		ints(out, 1, 0, 0, -1, -1, 1, 0);
		out.writeLong(-1);
		ints(out, 0);
		text(out, "Epoch", 256);
		ints(out, 0);
		// VXR with one entry for all records
		recordHead(out, VXR_SIZE, 6);
		out.writeLong(0);
		ints(out, 1, 1, 0, epochs.length - 1);
		out.writeLong(vvr);
		// VVR
		recordHead(out, 12 + 8L * epochs.length, 7);
		for (double epoch : epochs) {
			out.writeDouble(epoch);
		}
		out.flush();
		try (FileOutputStream stream = new FileOutputStream(file)) {
			bytes.writeTo(stream);
		}
	}

	/** Size of an ADR and its AEDRs */
	private static long attributeSize(String[] entries) {
		long size = ADR_SIZE;
		for (String entry : entries) {
			size += AEDR_FIXED_SIZE + entry.length();
		}
		return size;
	}

	private static void recordHead(DataOutputStream out, long size, int type) throws IOException {
		out.writeLong(size);
		out.writeInt(type);
	}

	private static void ints(DataOutputStream out, int... values) throws IOException {
		for (int value : values) {
			out.writeInt(value);
		}
	}

	/**
	 * Pads the value with zero bytes up to length; a value longer than length makes arraycopy
	 * throw, so names must fit in 256 bytes.
	 */
	private static void text(DataOutputStream out, String value, int length) throws IOException {
		byte[] field = new byte[length];
		byte[] chars = value.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(chars, 0, field, 0, chars.length);
		out.write(field);
	}
}
