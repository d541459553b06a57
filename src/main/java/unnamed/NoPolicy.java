package unnamed;


/** The empty policy marker: no policy applies. */
public final class NoPolicy {
    /**
     * Instances carry no state, so any two of them behave alike.
     */
    @Override
    public String toString() {
        return "NoPolicy";
    }
}
