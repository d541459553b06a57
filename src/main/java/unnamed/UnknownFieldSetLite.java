/*
 * Wraps the wire bytes of unrecognised fields in one final field, with EMPTY shared over
 * ByteBlock.EMPTY.
 */
package unnamed;

/**
 * Fields of a message that its schema does not know, kept as their wire bytes.
 */
public final class UnknownFieldSetLite {
    public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(ByteBlock.EMPTY);

    public final ByteBlock bytes;

    public UnknownFieldSetLite(ByteBlock bytes) {
        this.bytes = bytes;
    }
}
