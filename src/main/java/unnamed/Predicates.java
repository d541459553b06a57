package unnamed;

/** Item tests for LazyIterable. IDENTITY passes an item that stands for itself: not null and, as text, not blank. */
public enum Predicates {
    IDENTITY;

    public boolean test(Object item) {
        // Null fails first, so toString is never called on null.
        return item != null && !StringBlankUtils.isBlank(item.toString());
    }
}
