package unnamed;

/**
 * Holds a value made on first getValue by its initializer (a BlockingTask); any other object given
 * is the value itself.
 */
public final class LazyHolder {
    public BlockingTask initializer;
    public volatile Object value;

    public LazyHolder(Object source) {
        if (source instanceof BlockingTask) {
            this.initializer = (BlockingTask) source;
            this.value = UninitializedMarker.UNINITIALIZED;
        } else {
            this.value = source;
        }
    }

    public Object getValue() {
        Object current = this.value;
        // This fast path takes no lock. The field is volatile, so a value once set is seen.
        if (current != UninitializedMarker.UNINITIALIZED) {
            return current;
        }
        synchronized (this) {
            current = this.value;
            // Checked again under the lock, so the initializer runs at most once.
            if (current == UninitializedMarker.UNINITIALIZED) {
                current = this.initializer.getValue();
                this.value = current;
                // Released once used, so the holder no longer keeps it reachable.
                this.initializer = null;
            }
            return current;
        }
    }
}
