package unnamed;

import android.view.WindowInsets;

/** The system window insets of a view in pixels, as snapshot states so readers recompose on change. */
public final class ViewHandle {
    public final MutableValue left = CallbackRegistry.mutableStateOf(0);
    public final MutableValue top = CallbackRegistry.mutableStateOf(0);
    public final MutableValue right = CallbackRegistry.mutableStateOf(0);
    public final MutableValue bottom = CallbackRegistry.mutableStateOf(0);

    public final void update(WindowInsets insets) {
        this.left.setValue(insets.getSystemWindowInsetLeft());
        this.top.setValue(insets.getSystemWindowInsetTop());
        this.right.setValue(insets.getSystemWindowInsetRight());
        this.bottom.setValue(insets.getSystemWindowInsetBottom());
    }
}
