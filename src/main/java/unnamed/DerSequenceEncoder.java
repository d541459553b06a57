package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A content signer: the algorithm it signs with (content), the stream the signed data is written to
 * (output) and the signature bytes once the stream is closed. Tag 28 signs through a Wrapper2 with
 * the algorithm held directly; other tags keep the algorithm in a Wrapper.
 */
public final class DerSequenceEncoder {

    public final int tag;
    public final Object content;
    public final Object output;

    public DerSequenceEncoder(int tag, Object content, Object output) {
        this.tag = tag;
        this.content = content;
        this.output = output;
    }

    /**
     * A Wrapper2 output signs now, and a ByteArrayOutputStream output gives back what was written
     * to it. Any other output, null included, throws.
     */
    public byte[] toBytes() {
        if (output instanceof Wrapper2) {
            return ((Wrapper2) output).sign();
        } else if (output instanceof ByteArrayOutputStream) {
            return ((ByteArrayOutputStream) output).toByteArray();
        }
        throw new IllegalStateException("signer output gives no signature: " + output);
    }
}
