package unnamed;


/** Receives the accent palette picked from a stream frame, or why none could be picked. */
public interface AccentColorCallback {
    /**
     * Gets the picked palette; onError is the other outcome.
     */
    void onPalette(AccentPalette palette);

    void onError(String message);
}
