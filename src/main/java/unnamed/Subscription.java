/*
 * Handle whose close removes its entry from the owner's listeners, so it fits try-with-resources.
 */
package unnamed;

public final class Subscription implements AutoCloseable {
    public final ListenerHost owner;
    public final ResolutionSelectListener entry;

    public Subscription(ListenerHost owner, ResolutionSelectListener entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void close() {
        ResolutionSelectListener callbackEntry = entry;

        this.owner.listeners.remove(callbackEntry);
    }
}
