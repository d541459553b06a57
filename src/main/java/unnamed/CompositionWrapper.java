/*
 * Ties a composition to its host view's lifecycle: lifecycle events either dispose it or reapply
 * its content, and setContent defers its work until the host view's tree owners are available.
 * Clearing the view tag and removing the lifecycle observer happen only on the first dispose,
 * while the wrapped composition is disposed on every call.
 */
package unnamed;

import com.limelight.thor.cyberpalm.R;

public final class CompositionWrapper implements DisposableComposition, LifecycleEventListener {
    public final AndroidComposeView owner;
    public final CompositionHandle original;
    public boolean disposed;
    public LifecycleHandle lifecycle;
    public ComposableContent content;

    public CompositionWrapper(AndroidComposeView composeHostView, CompositionHandle originalComposition) {
        this.owner = composeHostView;
        this.original = originalComposition;
        // Starts as DefaultContent.empty, so an ON_CREATE that arrives before any setContent still
        // has content to reapply.
        this.content = DefaultContent.empty;
    }

    @Override
    public final void onLifecycleEvent(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            dispose();
        } else {
            // All events other than ON_DESTROY and ON_CREATE are ignored, and an ON_CREATE after
            // disposal does nothing.
            if (event != LifecycleEvent.ON_CREATE || this.disposed) {
                return;
            }
            setContent(this.content);
        }
    }

    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.owner.getView().setTag(R.id.wrapped_composition_tag, null);
            LifecycleHandle lifecycleHandle = this.lifecycle;
            if (lifecycleHandle != null) {
                lifecycleHandle.removeObserver(this);
            }
        }
        this.original.dispose();
    }

    public final void setContent(ComposableContent content) {
        AndroidComposeView hostView = this.owner;
        DeferredAction action = new DeferredAction(this, 19, content);
        hostView.setOnViewTreeOwnersAvailable(action);
    }
}
