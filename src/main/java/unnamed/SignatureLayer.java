package unnamed;

/** One layer of a hash-based signature: its value and authentication path. */
public final class SignatureLayer {
    public final byte[] value;
    /**
     * Both arrays are stored as given, not copied.
     */
    public final byte[][] path;

    public SignatureLayer(byte[] value, byte[][] path) {
        this.value = value;
        this.path = path;
    }
}
