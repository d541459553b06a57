package unnamed;

/** Thrown when the looked-for item is absent; one shared instance without a stack trace. */
public final class NotFoundException extends Exception {
    public static final NotFoundException instance = new NotFoundException();

    private NotFoundException() {
        // Has no cause, no suppression and no stack trace, so one shared instance is enough.
        super(null, null, false, false);
    }
}
