package unnamed;

/**
 * Fields of a message that its schema does not know, kept as their wire bytes.
 */
public final class rz4 {
    /**
     * One shared instance for messages that carry no unknown fields.
     */
    public static final rz4 EMPTY = new rz4(ByteBlock.EMPTY);

    public final ByteBlock bytes;

    public rz4(ByteBlock bytes) {
        this.bytes = bytes;
    }
}
