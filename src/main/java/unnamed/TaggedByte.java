/*
 * An immutable pair of a byte and an int kind, both set once by the constructor.
 */
package unnamed;

/** A one-byte value tagged with its kind; kind 23 is the Crashlytics file store's default. */
public final class TaggedByte {
    public final byte value;
    public final int kind;

    public TaggedByte(byte value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
