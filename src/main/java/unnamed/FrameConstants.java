package unnamed;

public final class FrameConstants {
    /**
     * Private, because the class only holds constants and is never instantiated.
     */
    private FrameConstants() {}

    public static final int DEFAULT = 0;
}
