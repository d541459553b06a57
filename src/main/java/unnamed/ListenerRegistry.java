/*
 * Groups an owning panel, a current supplier, an enabled flag starting false, and a copy-on-write
 * listener list that tolerates changes during iteration.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList listeners;

    public ValueSupplier2 current;

    public final PanelHolder owner;

    public boolean enabled;

    public ListenerRegistry(final PanelHolder owner) {
        super();
        this.owner = owner;
        this.listeners = new CopyOnWriteArrayList<>();
        this.enabled = false;
    }
}
