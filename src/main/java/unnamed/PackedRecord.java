/*
 * Binary record tagged with a family and a scheme entry, carrying two byte arrays. parse reads
 * records from an existing record, a structured DataInputStream, a raw byte array or any other
 * InputStream. encode writes them, and getEncoded exposes that output. equals and hashCode compare
 * the family, the scheme and both arrays.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class PackedRecord extends RecordBase {
	public final RecordFamily family;
	public final SchemeEntry kind;
	public final byte[] payload;
	public final byte[] salt;


	@Override
    public final byte[] getEncoded() {
        return encode();
    }

	public static PackedRecord parse(Object source) throws IOException {
		if (source instanceof PackedRecord) {
			return (PackedRecord) source;
		}
		// This case is checked before the generic InputStream case. A DataInputStream is read
		// field by field: the family id, the scheme id, a fixed 16-byte block, then as many bytes
		// as the family's payloadSize.
		if (source instanceof DataInputStream) {
			DataInputStream input = (DataInputStream) source;
			int familyId = input.readInt();
			RecordFamily recordFamily = (RecordFamily) RecordFamily.FAMILIES.get(familyId);
			int schemeId = input.readInt();
			SchemeEntry schemeEntry = (SchemeEntry) SchemeEntry.SCHEMES.get(schemeId);
			byte[] identifier = new byte[16];
			input.readFully(identifier);
			byte[] data = new byte[recordFamily.payloadSize];
			input.readFully(data);
			return new PackedRecord(recordFamily, schemeEntry, data, identifier);
		}
		boolean isBytes = source instanceof byte[];
		InputStream stream = null;
		// A byte array is wrapped in a DataInputStream and sent back through the branch above. The
		// stream is closed on both success and failure, and a failure is rethrown unchanged.
		if (isBytes) {
			PackedRecord record;
			try {
				stream = new DataInputStream(new ByteArrayInputStream((byte[]) source));
				record = parse(stream);
			} catch (Throwable e) {
				if (stream != null) {
					stream.close();
				}
				throw e;
			}
			stream.close();
			return record;
		}
		if (source instanceof InputStream) {
			// Any other stream is drained fully into a byte array, which is then parsed through
			// the byte-array branch.
			return parse(Gf163Math.readAllBytes((InputStream) source));
		}
		// Every other source, including null, is reported. If the report call returns, parse
		// returns null.
		ErrorReporter.reportValue("cannot parse ", source);
		return null;
	}

	public PackedRecord(RecordFamily recordFamily, SchemeEntry schemeEntry, byte[] saltBytes, byte[] payloadBytes) {
		super(false);
		this.family = recordFamily;
		this.kind = schemeEntry;
        this.payload = AnimationUtil.copy(payloadBytes);
        this.salt = AnimationUtil.copy(saltBytes);
    }

	/**
	 * Writes the family id, the scheme id, the payload and the salt, in that order. The cast
	 * assumes that the buffer of PreferenceHolder(12) is a ByteArrayOutputStream.
	 */
	public final byte[] encode() {
		PreferenceHolder writer = new PreferenceHolder(12);
		writer.writeId(this.family.id);
		writer.writeId(this.kind.id);
		writer.writeBytes(this.payload);
		writer.writeBytes(this.salt);
		return ((ByteArrayOutputStream) writer.buffer).toByteArray();
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// An exact class match is required, so null and every other type compare unequal.
		if (obj == null || obj.getClass() != PackedRecord.class) {
			return false;
		}
		PackedRecord packedRecord = (PackedRecord) obj;
		if (!this.family.equals(packedRecord.family)) {
			return false;
		}
		if (!this.kind.equals(packedRecord.kind)) {
			return false;
		}
		if (Arrays.equals(this.payload, packedRecord.payload)) {
			return Arrays.equals(this.salt, packedRecord.salt);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Folds the four field hashes with multiplier 31, in the same order that equals compares
		// them. Integer overflow simply wraps.
		return (((((this.family.hashCode() * 31) + this.kind.hashCode()) * 31) + ByteArrays.hash(this.payload)) * 31) + ByteArrays.hash(this.salt);
	}
}
