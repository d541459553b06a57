package unnamed;

/**
 * Block holding data in the form of a byte array.
 */
public final class ByteDataHolder extends BlockBase {

    /**
     * Both arguments go straight to BlockBase; data starts null until a caller assigns it.
     */
    public ByteDataHolder(Object name, boolean scale) {
        super(name, scale);

    }
    public byte[] data;
}
