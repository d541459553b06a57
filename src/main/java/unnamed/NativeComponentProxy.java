package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Stands in for the native crash component until the deferred one arrives; available holds it then. */
public final class NativeComponentProxy {
    /**
     * Null until the deferred component arrives; being atomic, the value is seen by other threads
     * once set.
     */
    public final AtomicReference<Object> available = new AtomicReference<>(null);
}
