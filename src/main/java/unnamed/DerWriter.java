package unnamed;

import java.io.OutputStream;

/**
 * An Asn1Writer that writes every element in its DER form.
 */
public class DerWriter extends Asn1Writer {

    public DerWriter(OutputStream out) {
        super(out);
    }

    @Override
    public void writeNode(ASN1Node node) {
        node.toDERPrimitive().encode(this, true);
    }

    /**
     * Every element is already written as DER, so this writer is its own DER sub-stream.
     */
    @Override
    public DerWriter getDerSubStream() {
        return this;
    }
}
