package unnamed;

import java.util.function.Function;

/** Sort key of an element: the element itself when comparable, else its string form. */
public final class SortKey implements Function<Object, Comparable<?>> {
    public static final SortKey INSTANCE = new SortKey();

    @Override
    public Comparable<?> apply(Object value) {
        // Values that are not Comparable, null included, sort by String.valueOf, so null sorts as
        // the text "null".
        return value instanceof Comparable ? (Comparable<?>) value : String.valueOf(value);
    }
}
