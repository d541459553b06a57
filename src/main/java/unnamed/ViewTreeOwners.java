package unnamed;

/**
 * The owners a compose view finds in its view tree once attached: the lifecycle it follows.
 */
public final class ViewTreeOwners {
    public final LifecycleSource lifecycleOwner;

    public ViewTreeOwners(LifecycleSource lifecycleOwner) {
        // Checked here, so every instance has a lifecycle owner.
        if (lifecycleOwner == null) {
            throw new NullPointerException("lifecycleOwner");
        }
        this.lifecycleOwner = lifecycleOwner;
    }
}
