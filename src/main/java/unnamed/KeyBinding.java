package unnamed;

/** What an on-screen control sends when pressed, released or moved. */
public interface KeyBinding {
    /**
     * down is true on press and false on release.
     */
    void onToggle(boolean down);

    void onRangeChanged(int x, int y);
}
