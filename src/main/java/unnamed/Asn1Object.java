package unnamed;

import java.io.IOException;

/** Reads one ASN.1 object from its encoding. */
public final class Asn1Object {
    private Asn1Object() {}

    /** The object encoded in data; a malformed or trailing-data encoding is an IOException. */
    public static ASN1Node fromByteArray(byte[] data) throws IOException {
        try {
            return ASN1Node.parse(data);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IOException("cannot recognise object in byte array: " + e.getMessage(), e);
        }
    }
}
