/*
 * Runtime instance of the Protobuf annotation that carries only a tag, with intEncoding fixed at
 * DEFAULT. equals accepts any Protobuf with the same tag and DEFAULT encoding, so it can equal
 * Protobuf instances of other classes.
 */
package unnamed;

public final class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf protobuf = (Protobuf) obj;
        return this.tag == protobuf.tag() && IntEncoding.DEFAULT.equals(protobuf.intEncoding());
    }

    @Override
    public final int hashCode() {
        // Combines the tag and the encoding hash with fixed constants, so two instances with equal
        // tags always hash alike.
        return (0xde0d66 ^ this.tag) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
