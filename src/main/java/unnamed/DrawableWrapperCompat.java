/*
 * Passes drawing, bounds, level, state, size, alpha, colour filter and opacity on to
 * wrappedDrawable, and registers itself as that drawable's callback. Invalidation and scheduling
 * requests from the wrapped drawable are sent on as the wrapper's own, so the view holding the
 * wrapper redraws when the inner drawable changes. Every delegating method expects wrappedDrawable
 * to be set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A drawable that draws through the drawable held in d (appcompat's DrawableWrapper). */
public class DrawableWrapperCompat extends Drawable implements Drawable.Callback {
    public Drawable wrappedDrawable;

    public DrawableWrapperCompat(Drawable drawable) {
        setDrawable(drawable);
    }

    /** Replaces the wrapped drawable, moving this wrapper's callback to it. */
    public void setDrawable(Drawable drawable) {
        // The old drawable loses its callback so its later invalidations no longer reach this
        // wrapper.
        if (wrappedDrawable != null) {
            wrappedDrawable.setCallback(null);
        }
        wrappedDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        wrappedDrawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The wrapped drawable gets the same bounds, so it draws in exactly the wrapper's
        // rectangle.
        wrappedDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return wrappedDrawable.setLevel(level);
    }

    @Override
    public boolean isStateful() {
        return wrappedDrawable.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrappedDrawable.setState(stateSet);
    }

    @Override
    public int getIntrinsicWidth() {
        return wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // A change in the wrapped drawable is turned into invalidation of the wrapper, which
        // reaches the wrapper's own callback.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Animation frames of the wrapped drawable are scheduled through the wrapper's callback,
        // since the wrapped drawable's callback is the wrapper.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
