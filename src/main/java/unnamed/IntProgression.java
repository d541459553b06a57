package unnamed;

import java.util.Iterator;

/**
 * The ints from first towards last by step; last is the last value the step actually reaches.
 */
public class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // -Int.MIN_VALUE overflows back to itself, which would break the negative branch of
        // lastElement.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // last is snapped to the final reachable value: 0..10 by 3 gives 9, and 10 down to 0 by -3
        // gives 1.
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // When start is past end, last = end, so isEmpty sees first > last and the progression
            // is empty.
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    private static int differenceModulo(int a, int b, int c) {
        // This takes (a - b) mod c through floorMod without subtracting a from b directly, so it
        // cannot overflow, and the result always lies in 0..c-1.
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }

    public boolean isEmpty() {
        // The check runs opposite ways for the two signs of step, because a descending progression
        // is empty when first is below last.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public Iterator iterator() {
        return new ProgressionIterator(this.first, this.last, this.step);
    }
}
