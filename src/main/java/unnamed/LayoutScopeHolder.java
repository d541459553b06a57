package unnamed;

/** Holds the scope state recorded for a layout. */
public interface LayoutScopeHolder {
    State state();

    /** The layout, its child count when recorded, and its scopes by key. */
    final class State {
        public final LayoutElement layout;
        /**
         * The child count from when the state was recorded. It can be updated in place.
         */
        public int childCount;
        public final ScatterTable entries = new ScatterTable();

        public State(LayoutElement layout) {
            this.layout = layout;
        }
    }
}
