package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes ASN.1 identifiers, definite lengths and contents to a stream (BER/DL form); I/O errors
 * come out as UncheckedIOException.
 */
public class Asn1Writer {

    public final OutputStream out;

    public Asn1Writer(OutputStream out) {
        if (out == null) {
            throw new NullPointerException("'out' cannot be null");
        }
        this.out = out;
    }

    /** Size of a full encoding: the identifier (when withTag), the length octets and the contents. */
    public static int getLengthOfEncoding(int contentsLength, boolean withTag) {
        // The identifier counts as one octet. 200 content bytes with the tag take 1 + 2 + 200 =
        // 203.
        return (withTag ? 1 : 0) + getLengthOfLength(contentsLength) + contentsLength;
    }

    public static int getLengthOfLength(int length) {
        int count = 1;
        // Lengths up to 127 take one octet. Longer ones add a count octet plus one octet per value
        // byte: 200 takes 2, 300 takes 3.
        if (length > 127) {
            int size = 1;
            int val = length;
            while ((val >>>= 8) != 0) {
                size++;
            }
            count += size;
        }
        return count;
    }

    public static int getLengthOfIdentifier(int tagNo) {
        // Tags below 31 fit in the identifier octet. Higher tags take 0x1F plus base-128 octets:
        // 31–127 take 2, 128–16383 take 3.
        if (tagNo < 31) {
            return 1;
        }
        int count = 2;
        while ((tagNo >>>= 7) != 0) {
            count++;
        }
        return count;
    }

    public final void write(int b) {
        // IOExceptions become UncheckedIOException so encode methods need no throws clause.
        try {
            out.write(b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void write(byte[] bytes, int off, int len) {
        try {
            out.write(bytes, off, len);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes a one-octet identifier (tag number below 31) when withTag is set. */
    public final void writeIdentifier(int identifier, boolean withTag) {
        if (withTag) {
            // OutputStream.write(int) writes only the low eight bits of the identifier.
            write(identifier);
        }
    }

    /** Writes the identifier of the given class/constructed flags and tag number, in high-tag form when needed. */
    public final void writeIdentifier(int flags, int tagNo, boolean withTag) {
        if (!withTag) {
            return;
        }
        if (tagNo < 31) {
            write(flags | tagNo);
            return;
        }
        // Room for one lead octet plus up to five base-128 octets, enough for any int tag.
        byte[] stack = new byte[6];
        int pos = stack.length;
        // Filled from the back. The final octet has its high bit clear, and every octet before it
        // has the bit set.
        stack[--pos] = (byte) (tagNo & 0x7f);
        while (tagNo > 127) {
            tagNo >>>= 7;
            stack[--pos] = (byte) (tagNo & 0x7f | 0x80);
        }
        stack[--pos] = (byte) (flags | 0x1f);
        write(stack, pos, stack.length - pos);
    }

    public final void writeLength(int length) {
        if (length < 0) {
            throw new IllegalArgumentException("negative length: " + length);
        }
        if (length < 128) {
            write(length);
            return;
        }
        // Up to four value octets plus the count octet, e.g. 300 is written as 82 01 2C.
        byte[] stack = new byte[5];
        int pos = stack.length;
        do {
            stack[--pos] = (byte) length;
            length >>>= 8;
        } while (length != 0);
        int count = stack.length - pos;
        stack[--pos] = (byte) (0x80 | count);
        write(stack, pos, count + 1);
    }

    public final void writeEncoded(int identifier, byte[] contents, boolean withTag) {
        writeIdentifier(identifier, withTag);
        writeLength(contents.length);
        write(contents, 0, contents.length);
    }

    /** Writes one complete element (identifier included). */
    public void writeNode(ASN1Node node) {
        node.encode(this, true);
    }

    public DerWriter getDerSubStream() {
        // The sub-writer writes to the same stream; nothing is buffered here.
        return new DerWriter(out);
    }

    /** The writer for the elements of a SET: DER, so each element is written in its DER form. */
    public DerWriter getCollectionEncoder() {
        return getDerSubStream();
    }
}
