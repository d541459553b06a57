package unnamed;

/**
 * Two values held as given; neither is checked for null.
 */
public final class ng3 {
    public final Object first;
    public final Object second;

    public ng3(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
