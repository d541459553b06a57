/*
 * Delegates constant-state queries to a wrapped platform state and, from each newDrawable
 * overload, returns a VectorDrawableCompatImpl whose vectorDrawable is the platform drawable the
 * wrapped state creates with the same resources and theme.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * A wrapper class around the {@link VectorDrawable} {@link Drawable.ConstantState}.
 */
public final class VectorDrawableStateWrapper extends Drawable.ConstantState {

    public final Drawable.ConstantState wrappedState;


    public VectorDrawableStateWrapper(final Drawable.ConstantState wrappedState) {
        super();
        this.wrappedState = wrappedState;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrappedState.canApplyTheme();
    }

    /**
     * Reports the wrapped state's configuration mask unchanged.
     */
    @Override
    public int getChangingConfigurations() {
        return this.wrappedState.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        // The cast throws ClassCastException if the wrapped state produces anything other than a
        // VectorDrawable; each call makes a new wrapper around a new platform drawable.
        final VectorDrawableDelegate base = new VectorDrawableCompatImpl();
        base.vectorDrawable = (VectorDrawable)this.wrappedState.newDrawable();
        return base;
    }

    @Override
    public final Drawable newDrawable(final Resources resources) {
        final VectorDrawableDelegate base = new VectorDrawableCompatImpl();
        base.vectorDrawable = (VectorDrawable)this.wrappedState.newDrawable(resources);
        return base;
    }

    @Override
    public final Drawable newDrawable(final Resources resources, final Resources.Theme theme) {
        final VectorDrawableDelegate base = new VectorDrawableCompatImpl();
        base.vectorDrawable = (VectorDrawable)this.wrappedState.newDrawable(resources, theme);
        return base;
    }
}
