package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Static registration of defaults with the snapshot state runtime.
 */
public final class SnapshotStateKt {
    private SnapshotStateKt() {}

    public static final List<Object> registered = new ArrayList<>();

    public static void register(Object value) {
        // The check and the add happen under one lock, so two threads cannot both add the same
        // value; contains compares with equals.
        synchronized (registered) {
            if (!registered.contains(value)) {
                registered.add(value);
            }
        }
    }
}
