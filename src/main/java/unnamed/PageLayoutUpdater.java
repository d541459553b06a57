package unnamed;

/** Holds the event store (the database helper) that upload bookkeeping works on. */
public final class PageLayoutUpdater {
    /**
     * The store is typed as Object, so nothing here checks what kind of store it is.
     */
    public final Object store;

    public PageLayoutUpdater(Object store) {
        this.store = store;
    }
}
