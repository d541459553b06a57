package unnamed;

/** Lays its views out again after a layout change it listens to. */
public interface LayoutUpdater {
    /**
     * Called after each layout change that the implementer listens to.
     */
    void update();
}
