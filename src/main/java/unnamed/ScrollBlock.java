package unnamed;

/**
 * A function of two arguments under its short name: f is its invoke, so it can be passed where a
 * Function2 is expected.
 */
public interface ScrollBlock extends Function2 {
    Object f(Object p1, Object p2);

    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }
}
