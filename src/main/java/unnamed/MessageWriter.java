package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Writes protobuf wire format: tags, varints, fixed-width values and length-delimited bytes.
 */
public final class MessageWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeTag(int fieldNumber, int wireType) {
        // Field 1 with wire type 2 gives (1 << 3) | 2 = 0x0A.
        writeVarint((fieldNumber << 3) | wireType);
    }

    public void writeVarint(long value) {
        // Seven bits go in each byte, low bits first, and the top bit flags that more follow. For
        // example, 300 is written as 0xAC 0x02, and a negative value takes ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeFixed32(int value) {
        for (int i = 0; i < 4; i++) {
            // Written little-endian, lowest byte first. write keeps only the low 8 bits of each
            // value.
            out.write(value >>> (8 * i));
        }
    }

    public void writeFixed64(long value) {
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    /** A length prefix, then the bytes. */
    public void writeLengthDelimited(byte[] bytes) {
        writeVarint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
