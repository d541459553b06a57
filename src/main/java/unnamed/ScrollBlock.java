/*
 * Adapts a two-argument scroll block to Function2 by forwarding invoke to runScroll.
 */
package unnamed;

/**
 * A function of two arguments: runScroll is its invoke, so it can be passed where a
 * Function2 is expected.
 */
public interface ScrollBlock extends Function2 {
    Object runScroll(Object p1, Object p2);

    @Override
    default Object invoke(Object first, Object second) {
        return runScroll(first, second);
    }
}
