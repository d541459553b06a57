package unnamed;

import android.view.View;

/**
 * A disposable effect about a view, picked by kind: 18 makes a ViewHolderState listen to the view's
 * insets while the effect is remembered.
 */
public final class ViewCallback implements Callback {
    public final Object state;
    public final int kind;
    public final View view;

    public ViewCallback(Object state, int kind, View view) {
        this.state = state;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object scope) {
        if (this.kind != 18) {
            throw new IllegalStateException("Unknown view effect kind " + this.kind);
        }
        ViewHolderState holder = (ViewHolderState) this.state;
        View view = this.view;
        holder.incrementAccessors(view);
        return (Runnable) () -> holder.decrementAccessors(view);
    }
}
