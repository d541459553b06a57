package unnamed;

/**
 * A function of no arguments.
 */
public interface BlockingTask extends Function3Base {
    /**
     * Takes no arguments; the result comes back untyped.
     */
    Object getValue();
}
