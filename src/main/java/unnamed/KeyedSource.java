package unnamed;

/**
 * Holds a source together with a byte array.
 */
public final class KeyedSource implements EncodeInput {

    public final EncodeInput source;
    public final byte[] keyBytes;

    public KeyedSource(EncodeInput source, byte[] keyBytes) {
        this.source = source;
        this.keyBytes = keyBytes;
    }

}
