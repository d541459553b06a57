package unnamed;

public abstract class Flags {
    /**
     * Always zero.
     */
    public static final int NONE;

    static {
        NONE = 0;
        // Reading the field makes sure FrameConstants is initialized.
        int unused = FrameConstants.DEFAULT;
    }
}
