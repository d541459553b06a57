/*
 * Acts as one of three callbacks chosen by variant: 0 wraps an IdSet in a new SnapshotView with a
 * freshly numbered id, 1 lets the delegate build a snapshot and adds its id to the open ids, and
 * any other value passes a number to the delegate as a Long.
 */
package unnamed;

public final class StateUpdatingFunction extends LambdaBase implements Callback {
    public final int variant;
    public final Callback delegate;

    public StateUpdatingFunction(int i, Callback function) {
        super(1);
        this.variant = i;
        this.delegate = function;
    }

    private final Object applyUpdate(Object obj) {
        IdSet n = (IdSet) obj;
        StateSnapshot snapshotB = (StateSnapshot) this.delegate.invoke(n);
        synchronized (CacheRuntime.lock) {
            CacheRuntime.openIds = CacheRuntime.openIds.plus(snapshotB.getId());
        }
        return snapshotB;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                IdSet n = (IdSet) obj;
                long j;
                synchronized (CacheRuntime.lock) {
                    // The id is read and incremented under one lock, so two callers here cannot
                    // get the same id.
                    j = CacheRuntime.nextId++;
                }
                return new SnapshotView(j, n, this.delegate);
            }
            case 1:
                return applyUpdate(obj);
            default: {
                long j = ((Number) obj).longValue();
                return this.delegate.invoke(Long.valueOf(j));
            }
        }
    }
}
