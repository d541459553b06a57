package unnamed;

/**
 * A function of one argument.
 */
public interface kh1 extends Function3Base {
    /**
     * Applies the function to arg and returns its result.
     */
    Object h(Object arg);
}
