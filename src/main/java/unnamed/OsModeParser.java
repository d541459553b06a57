package unnamed;

/**
 * A mode and kind pair handed to a component when it is made.
 */
public final class OsModeParser {
    public final byte mode;
    public final int kind;

    public OsModeParser(byte mode, int kind) {
        this.mode = mode;
        this.kind = kind;
    }
}
