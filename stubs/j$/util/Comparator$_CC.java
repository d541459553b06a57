// Stand-in for the desugaring runtime's j$.util.Comparator$_CC: java.util.Comparator's static and
// default methods, built as new comparators that call only the given comparator's compare().
package j$.util;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class Comparator$_CC {
    private Comparator$_CC() {
    }

    public static <T, U> java.util.Comparator<T> comparing(Function<? super T, ? extends U> keyExtractor,
            java.util.Comparator<? super U> keyComparator) {
        java.util.Objects.requireNonNull(keyExtractor);
        java.util.Objects.requireNonNull(keyComparator);
        // These comparators are not Serializable, unlike those built by java.util.Comparator's
        // comparing and thenComparing, which cast their lambdas to Serializable.
        return (a, b) -> keyComparator.compare(keyExtractor.apply(a), keyExtractor.apply(b));
    }

    public static <T> java.util.Comparator<T> $default$thenComparing(java.util.Comparator<T> self, java.util.Comparator<? super T> other) {
        java.util.Objects.requireNonNull(other);
        return (a, b) -> {
            int r = self.compare(a, b);
            return r != 0 ? r : other.compare(a, b);
        };
    }

    public static <T, U> java.util.Comparator<T> $default$thenComparing(java.util.Comparator<T> self,
            Function<? super T, ? extends U> keyExtractor, java.util.Comparator<? super U> keyComparator) {
        return $default$thenComparing(self, comparing(keyExtractor, keyComparator));
    }

    public static <T, U extends Comparable<? super U>> java.util.Comparator<T> $default$thenComparing(java.util.Comparator<T> self,
            Function<? super T, ? extends U> keyExtractor) {
        return $default$thenComparing(self, comparing(keyExtractor, java.util.Comparator.<U>naturalOrder()));
    }

    public static <T> java.util.Comparator<T> $default$thenComparingInt(java.util.Comparator<T> self, ToIntFunction<? super T> keyExtractor) {
        java.util.Objects.requireNonNull(keyExtractor);
        return $default$thenComparing(self,
                (T a, T b) -> Integer.compare(keyExtractor.applyAsInt(a), keyExtractor.applyAsInt(b)));
    }

    public static <T> java.util.Comparator<T> $default$thenComparingLong(java.util.Comparator<T> self, ToLongFunction<? super T> keyExtractor) {
        java.util.Objects.requireNonNull(keyExtractor);
        return $default$thenComparing(self,
                (T a, T b) -> Long.compare(keyExtractor.applyAsLong(a), keyExtractor.applyAsLong(b)));
    }

    public static <T> java.util.Comparator<T> $default$thenComparingDouble(java.util.Comparator<T> self,
            ToDoubleFunction<? super T> keyExtractor) {
        java.util.Objects.requireNonNull(keyExtractor);
        return $default$thenComparing(self,
                (T a, T b) -> Double.compare(keyExtractor.applyAsDouble(a), keyExtractor.applyAsDouble(b)));
    }
}
