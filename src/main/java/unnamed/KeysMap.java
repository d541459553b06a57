package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/** A session's metadata value with a dirty mark and at most one queued write task (Crashlytics' serializable keys map). */
public final class KeysMap {
    public final DependencyContainer owner;
    public final boolean internal;
    /**
     * Starts with an empty value, unmarked; the mark flags a value not yet written.
     */
    public final AtomicMarkableReference<KeyValueStore> markedValue = new AtomicMarkableReference<>(new KeyValueStore(), false);
    /**
     * Holds the queued write task, or null when none is queued.
     */
    public final AtomicReference<Object> pendingTask = new AtomicReference<>();

    public KeysMap(DependencyContainer owner, boolean internal) {
        this.owner = owner;
        this.internal = internal;
    }
}
