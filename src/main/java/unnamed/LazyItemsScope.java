package unnamed;

/** What a lazy list's content adds its items to. */
public final class LazyItemsScope {
    /**
     * Every item the content adds ends up in these intervals.
     */
    public final IntervalList intervals = new IntervalList();
}
