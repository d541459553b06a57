package unnamed;

/**
 * Verifier of the mode enum, whose wire numbers are 0 to 6.
 */
public final class ModeVerifier extends EnumVerifiers {
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    private ModeVerifier() {
        // Passes the mode enum's lowest and highest wire numbers, 0 and 6.
        super(0, 6);
    }
}
