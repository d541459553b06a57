package unnamed;


/** Picks one of two strings. */
public interface Resolver {
    /**
     * Returns one of the two arguments; the implementation decides which.
     */
    String choose(String first, String second);
}
