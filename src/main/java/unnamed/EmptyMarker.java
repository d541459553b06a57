package unnamed;

/**
 * The value a composer slot holds before anything was remembered in it.
 */
public final class EmptyMarker {
    public static final EmptyMarker EMPTY = new EmptyMarker();

    /**
     * Private, so EMPTY is the only instance and slots can be tested with ==.
     */
    private EmptyMarker() {}

    @Override
    public String toString() {
        return "Empty";
    }
}
