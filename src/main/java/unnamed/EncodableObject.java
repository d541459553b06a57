package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Base of every ASN.1 object: equality and hashing follow the primitive form, and the object can
 * write itself in BER, DL or DER encoding.
 */
public abstract class EncodableObject implements Asn1Convertible {

    @Override
    public abstract ASN1Node toASN1Primitive();

    public void encodeTo(OutputStream output, String encoding) throws IOException {
        ASN1Node node = toASN1Primitive();
        Asn1Writer writer;
        // DER converts to DER form and uses the DER writer. DL converts to definite-length form
        // but uses the plain writer. Any other string, null included, writes the primitive as it
        // is.
        if ("DER".equals(encoding)) {
            node = node.toDERPrimitive();
            writer = new DerWriter(output);
        } else {
            if ("DL".equals(encoding)) {
                node = node.toPrimitive();
            }
            writer = new Asn1Writer(output);
        }
        try {
            node.encode(writer, true);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
        // Flushed so a buffered output holds every byte once this returns.
        output.flush();
    }

    public byte[] getEncoded(String encoding) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        encodeTo(bytes, encoding);
        return bytes.toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Asn1Convertible)) {
            return false;
        }
        ASN1Node node = toASN1Primitive();
        ASN1Node otherNode = ((Asn1Convertible) other).toASN1Primitive();
        // Objects are equal when their primitives match, so different wrappers of the same value
        // compare equal.
        return node == otherNode || (node != null && node.sameAs(otherNode));
    }

    @Override
    public int hashCode() {
        // Hashes the same primitive equals compares, keeping the two consistent.
        return toASN1Primitive().hashCode();
    }
}
