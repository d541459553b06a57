package unnamed;

/**
 * A derived state: its value is computed from other states and cached in CachedEntry records,
 * recomputed only when a state it read has a new record in the snapshot it is read in.
 */
public final class ComputedDependencyNode implements RecordedState, ReadableState {
    public final ValueSupplier supplier;
    public final EqualityTest policy;
    public CachedEntry recordHead;

    public ComputedDependencyNode(BlockingTask calculation, EqualityTest policy) {
        this.supplier = calculation::getValue;
        this.policy = policy;
        this.recordHead = new CachedEntry(CacheRuntime.currentSnapshot().getId());
    }

    @Override
    public TimedNode getRecordHead() {
        return this.recordHead;
    }

    @Override
    public Object getValue() {
        Snapshot snapshot = CacheRuntime.currentSnapshot();
        Callback observer = snapshot.readObserver;
        // A read of this derived state is reported like any state read, so outer observers track
        // it too.
        if (observer != null) {
            observer.invoke(this);
        }
        CachedEntry record = (CachedEntry) CacheRuntime.readRecord(this.recordHead, snapshot);
        return ((CachedEntry) resolveRecord(record, snapshot, true, this.supplier)).value;
    }

    /**
     * The record holding the value for snapshot: record itself while its dependencies are
     * unchanged (their reads replayed to the snapshot's observer when forceReads), otherwise a
     * record with the value calculation gives now and the states it read.
     */
    public TimedNode resolveRecord(CachedEntry record, StateSnapshot snapshot, boolean forceReads, ValueSupplier calculation) {
        if (record != null && record.isValid(this, snapshot)) {
            Callback observer = snapshot.readObserver;
            if (forceReads && observer != null) {
                // Replaying the recorded dependencies lets the caller's observer subscribe to them
                // even though the calculation did not run.
                IdentityMap dependencies = record.dependencies;
                for (int i = 0; i < dependencies.keys.length; i++) {
                    if (HashSlotSet.control(dependencies.metadata, i) < 0x80L) {
                        observer.invoke(dependencies.keys[i]);
                    }
                }
            }
            return record;
        }
        IdentityMap dependencies = new IdentityMap();
        Callback previous = snapshot.readObserver;
        // This records each distinct state read, except this one. It also forwards the read to the
        // previous observer so outer tracking still sees it.
        snapshot.readObserver = state -> {
            if (state != this && !dependencies.contains(state)) {
                dependencies.put(state, 1);
            }
            return previous != null ? previous.invoke(state) : Unit.INSTANCE;
        };
        CallbackList callbacks = CallbackRegistry.getCallbacks();
        for (int i = 0; i < callbacks.size; i++) {
            ((ScopeCallback) callbacks.items[i]).start();
        }
        Object value;
        // The finally block restores the observer and ends the callbacks even when the calculation
        // throws.
        try {
            value = calculation.get();
        } finally {
            snapshot.readObserver = previous;
            for (int i = 0; i < callbacks.size; i++) {
                ((ScopeCallback) callbacks.items[i]).done();
            }
        }
        CachedEntry target;
        synchronized (CacheRuntime.lock) {
            // A record already stamped for this snapshot is reused instead of a new one being
            // added to the chain.
            if (record != null && record.timestamp == snapshot.getId()) {
                target = record;
            } else {
                target = new CachedEntry(snapshot.getId());
                target.next = this.recordHead;
                this.recordHead = target;
            }
            // An equal new value keeps the old instance, so readers comparing by identity see no change.
            if (record != null && record.value != CachedEntry.SENTINEL && this.policy != null && this.policy.test(record.value, value)) {
                value = record.value;
            }
            target.dependencies = dependencies;
            target.value = value;
        }
        // The hash is computed between the two locked sections, then the stamp and version are
        // set.
        target.hash = target.computeHash(this, snapshot);
        synchronized (CacheRuntime.lock) {
            target.stamp = snapshot.getId();
            target.version = snapshot.getVersion();
        }
        return target;
    }

    @Override
    public String toString() {
        CachedEntry record = (CachedEntry) CacheRuntime.readRecord(this.recordHead, CacheRuntime.currentSnapshot());
        // SENTINEL marks a record whose value was never calculated.
        Object value = record != null && record.value != CachedEntry.SENTINEL ? record.value : "<Not calculated>";
        return "DerivedState(value=" + value + ")@" + hashCode();
    }
}
