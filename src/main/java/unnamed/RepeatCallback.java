package unnamed;

/** The step a held button repeats (slot tells which button: e.g. -1 down, 1 up). */
public interface RepeatCallback {
    /**
     * Performs one step for the button that slot names.
     */
    void onRepeat(int slot);
}
