/*
 * Comparator over Comparable values, with two shared instances. Order 0 compares first to second,
 * and any other order swaps the operands. reversed flips between the two shared instances, and the
 * thenComparing variants delegate to the default implementations from the j$ Comparator backport.
 */
package unnamed;

import j$.util.Comparator$_CC;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class SortOrder implements Comparator, j$.util.Comparator {
    public static final SortOrder NATURAL = new SortOrder(0);
    public static final SortOrder REVERSED = new SortOrder(1);
    public final int order;

    public SortOrder(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Arguments that are not Comparable throw ClassCastException, and a null operand that
        // becomes the compareTo receiver throws NullPointerException.
        Comparable comparable = (Comparable) first;
        Comparable comparable2 = (Comparable) second;
        int i = this.order;
        // Example: compare(1, 2) gives a negative result for NATURAL and a positive one for
        // REVERSED, since REVERSED calls 2.compareTo(1).
        switch (i) {
            case 0:
                return comparable.compareTo(comparable2);
            default:
                return comparable2.compareTo(comparable);
        }
    }

    @Override
    public final Comparator reversed() {
        // Any order other than 0 counts as reversed, so even SortOrder(5).reversed() returns
        // NATURAL.
        switch (this.order) {
            case 0:
                return REVERSED;
            default:
                return NATURAL;
        }
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        int i = this.order;
        // The chained comparator runs this one first and consults the given one only on ties.
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        int i = this.order;
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        int i = this.order;
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        int i = this.order;
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    @Override
    public Comparator thenComparing(Function function) {
        int i = this.order;
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        int i = this.order;
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }
}
