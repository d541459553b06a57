package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** A settable reference to one value, read and replaced atomically. */
public final class ReferenceBox extends AtomicReference<Object> {
}
