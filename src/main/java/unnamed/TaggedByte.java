package unnamed;

/** A one-byte value tagged with its kind; kind 23 is the Crashlytics file store's default. */
public final class TaggedByte {
    public final byte a;
    public final int kind;

    public TaggedByte(byte value, int kind) {
        this.a = value;
        this.kind = kind;
    }
}
