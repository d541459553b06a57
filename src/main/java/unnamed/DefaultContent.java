package unnamed;

/** The content a composition shows before any is set: it emits nothing. */
public final class DefaultContent {
    private DefaultContent() {}

    public static final ComposableContent empty = (composer, changed) -> {
        Composer c = (Composer) composer;
        // It skips only when the changed bits report 2 and the composer is skipping; otherwise it
        // still emits nothing.
        if ((((Number) changed).intValue() & 3) == 2 && c.isSkipping()) {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    };
}
