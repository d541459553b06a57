package unnamed;

/**
 * Undoes a compose host view's composition strategy, picked by kind: 4 removes its attach listener
 * and its pooling-container listener.
 */
public final class CleanupAction implements Runnable {
    public final ComposeHostView view;
    public final WeakAttachListener attachListener;
    public final ContainerListener containerListener;
    public final int kind;

    public CleanupAction(ComposeHostView view, WeakAttachListener attachListener, ContainerListener containerListener, int kind) {
        this.view = view;
        this.attachListener = attachListener;
        this.containerListener = containerListener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 4 is handled; any other kind throws instead of silently doing nothing.
        if (this.kind != 4) {
            throw new IllegalStateException("Unknown cleanup kind " + this.kind);
        }
        // Both listeners come off the view, so neither runs for it after cleanup.
        this.view.removeOnAttachStateChangeListener(this.attachListener);
        TextLayout.holderFor(this.view).listeners.remove(this.containerListener);
    }
}
