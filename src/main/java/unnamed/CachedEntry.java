/*
 * Caches a computed value as a timestamped node, together with the dependencies it read and a hash
 * over their current records. isValid decides whether the cached value still holds for a snapshot.
 * A missing value (SENTINEL) is never valid, and an unchanged snapshot id and version skip
 * re-checking. Otherwise computeHash recomputes the dependency hash and compares it with the
 * stored one. isValid touches stamp and version only while holding CacheRuntime.lock, and
 * computeHash reads the dependencies reference under the same lock. setNext copies the cached
 * state across from another entry.
 */
package unnamed;

public final class CachedEntry
        extends TimedNode {
    /**
     * Marks that no value has been computed. It is compared by identity, so any real value,
     * including null, counts as present.
     */
    public static final Object SENTINEL = new Object();
    /**
     * Maps each dependency to an int, and only keys whose value is 1 feed computeHash. It starts
     * as the empty map, so a fresh entry hashes to 7.
     */
    public IdentityMap dependencies = EmptyIdentityMap.INSTANCE;
    public int hash;
    public Object value = SENTINEL;
    /**
     * Snapshot id and version at which this entry was last confirmed valid; both are 0 until the
     * first confirmation.
     */
    public long stamp;
    public int version;


    public CachedEntry(long l) {
        super(l);
    }

    /**
     * Copies dependencies, value and hash from the given node, which must be a CachedEntry or the
     * cast throws ClassCastException. stamp and version are not copied, so the receiver keeps its
     * own confirmation point.
     */
    @Override
    public final void setNext(TimedNode frameRecord) {
        CachedEntry cacheEntry = (CachedEntry) frameRecord;

        this.dependencies = cacheEntry.dependencies;
        this.value = cacheEntry.value;
        this.hash = cacheEntry.hash;
    }

    @Override
    public final TimedNode copyWithTime(long l) {
        return new CachedEntry(l);
    }

    /**
     * Example: an entry that holds a value, confirmed at id 4 and version 2, returns true against
     * id 4 and version 2 without hashing. Against id 5 it recomputes the hash, and on a match it
     * stores id 5, so the next check against id 5 is cheap. A mismatch leaves stamp and version as
     * they were.
     */
    public final boolean isValid(ComputedDependencyNode dependent, StateSnapshot snapshot) {
        boolean snapshotChanged;

        synchronized (CacheRuntime.lock) {
            snapshotChanged = (this.stamp != snapshot.getId() || this.version != snapshot.getVersion());
        }

        // Hashing runs only when a value exists, so an entry still holding SENTINEL is invalid
        // without its dependencies being walked.
        boolean valid = this.value != SENTINEL;
        if (snapshotChanged && valid) {
            valid = this.hash == this.computeHash(dependent, snapshot);
        }

        if (valid && snapshotChanged) {
            synchronized (CacheRuntime.lock) {
                this.stamp = snapshot.getId();
                this.version = snapshot.getVersion();
            }
        }

        return valid;
    }

    /**
     * The dependency map reference is read under the lock, but the map is walked outside it. Every
     * registered ScopeCallback gets start before the walk and done in a finally block, so done
     * runs even if reading a record throws. An empty map returns 7 without invoking either.
     */
    public final int computeHash(ComputedDependencyNode computedDependencyNode, StateSnapshot snapshot) {
        IdentityMap dependencies;
        synchronized (CacheRuntime.lock) {
            dependencies = this.dependencies;
        }

        int hash = 7;
        if (dependencies.size != 0) {
            CallbackList callbackList = CallbackRegistry.getCallbacks();
            Object[] callbacks = callbackList.items;
            int callbackCount = callbackList.size;
            for (int i = 0; i < callbackCount; ++i) {
                ((ScopeCallback)callbacks[i]).start();
            }
            try {
                Object[] keys = dependencies.keys;
                int[] values = dependencies.values;
                long[] metadata = dependencies.metadata;
                // Each long in metadata covers a group of eight slots, one control byte per slot.
                // The last long is never read as a group, so an array of fewer than two longs
                // leaves the hash at 7.
                int lastGroup = metadata.length - 2;
                hash = 7;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long slots = metadata[group];
                        // skip groups that hold no occupied slot
                        if (((~slots << 7 & slots) & -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for every group before lastGroup and 7 for lastGroup itself.
                            // For group 2 and lastGroup 5, ~(-3) is 2 and the unsigned shift gives
                            // 0. At group 5, ~0 is -1 and the shift gives 1.
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; ++slot) {
                                // A low control byte below 128 marks an occupied slot; the shift
                                // at the end of the loop brings the next slot's byte down.
                                if ((slots & 0xFFL) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object object = keys[index];
                                    int threadId = values[index];
                                    RecordedState dependencyNode = (RecordedState)object;
                                    if (threadId == 1) {
                                        TimedNode frameRecord;
                                        // A computed dependency's record is passed through its
                                        // resolveRecord with its supplier rather than used as
                                        // read. Other state is read straight from its record chain
                                        // for this snapshot.
                                        if (dependencyNode instanceof ComputedDependencyNode) {
                                            ComputedDependencyNode cn = (ComputedDependencyNode) dependencyNode;
                                            CachedEntry ce = (CachedEntry) CacheRuntime.readRecord(cn.recordHead, snapshot);
                                            ValueSupplier supplier = cn.supplier;
                                            frameRecord = cn.resolveRecord(ce, snapshot, false, supplier);
                                        } else {
                                            frameRecord = CacheRuntime.readRecord(dependencyNode.getRecordHead(), snapshot);
                                        }
                                        // Mixes record identity and timestamp with multiplier 31,
                                        // folding the long timestamp by xoring its halves. From
                                        // hash 7, identity hash 100 and timestamp 5:
                                        // (7*31+100)*31+5 = 9832. Int overflow wraps.
                                        int mixed = hash * 31 + System.identityHashCode(frameRecord);
                                        long timestamp = frameRecord.timestamp;
                                        hash = mixed * 31 + (int)(timestamp ^ timestamp >>> 32);
                                    }
                                }
                                slots >>= 8;
                            }
                            // Only lastGroup has fewer than eight slots, so this ends the scan
                            // after its seventh slot.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) break;
                        ++group;
                    }
                }
            }
            finally {
                Object[] finishedCallbacks = callbackList.items;
                int finishedCount = callbackList.size;
                for (int i = 0; i < finishedCount; ++i) {
                    ((ScopeCallback)finishedCallbacks[i]).done();
                }
            }
        }
        return hash;
    }
}
