package unnamed;

/** Resolution and refresh-rate chooser; callbacks hold what each pick is handed to. */
public final class ScreenConfigPanel {
    public final Callbacks callbacks;

    public ScreenConfigPanel(SelectionCallback onResolution, SelectionCallback onRefreshRate) {
        // Stored as Object, so each reader must cast them back to SelectionCallback before calling
        // them.
        this.callbacks = new Callbacks(onResolution, onRefreshRate);
    }

    public static final class Callbacks {
        public final Object onResolution;
        public final Object onRefreshRate;

        public Callbacks(Object onResolution, Object onRefreshRate) {
            this.onResolution = onResolution;
            this.onRefreshRate = onRefreshRate;
        }
    }
}
