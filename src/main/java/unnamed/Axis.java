/*
 * Contract for a span with a long start that can be offset, reversed, tested for emptiness and
 * intersected.
 */
package unnamed;

public interface Axis {
    long getStart();

    long offset(long value);

    Axis reverse();

    boolean isEmpty();

    FloatRect intersect(Axis other, boolean isHorizontal);

}
