package unnamed;

/** Listens for the pooling container releasing a compose host view, and then disposes its composition. */
public final class ContainerListener {
    public final ComposeHostView view;

    public ContainerListener(ComposeHostView view) {
        this.view = view;
    }

    /**
     * Disposes the view's composition each time the pool releases it.
     */
    public final void onRelease() {
        this.view.dispose();
    }
}
