package unnamed;

/** Marker objects of the flow copy: NO_VALUE stands for "no value yet" where null is a valid value. */
public final class FlowSymbols {
    /**
     * Compared by identity. toString only makes it readable in debugging.
     */
    public static final Object NO_VALUE = new Object() {
        @Override
        public String toString() {
            return "NO_VALUE";
        }
    };

    private FlowSymbols() {
    }
}
