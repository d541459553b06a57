package unnamed;

/** Two input blocks handed to a double-width block transform. */
public final class BlockPair implements EncodeInput {
    public final EncodeInput firstBlock;
    public final EncodeInput secondBlock;

    /**
     * Both blocks are stored as given; null is not rejected.
     */
    public BlockPair(EncodeInput firstBlock, EncodeInput secondBlock) {
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
    }
}
