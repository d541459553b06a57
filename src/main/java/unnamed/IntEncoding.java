package unnamed;

/**
 * How a protobuf integer field is written: varint, zigzag varint or fixed width.
 */
public enum IntEncoding {
    /**
     * SIGNED zigzag-encodes so that small negative numbers stay short.
     */
    DEFAULT,
    SIGNED,
    FIXED
}
