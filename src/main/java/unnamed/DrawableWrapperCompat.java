package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A drawable that draws through the drawable held in d (appcompat's DrawableWrapper). */
public class DrawableWrapperCompat extends Drawable implements Drawable.Callback {
    public Drawable d;

    public DrawableWrapperCompat(Drawable drawable) {
        d(drawable);
    }

    /** Replaces the wrapped drawable, moving this wrapper's callback to it. */
    public void d(Drawable drawable) {
        if (d != null) {
            d.setCallback(null);
        }
        d = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        d.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        d.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return d.setLevel(level);
    }

    @Override
    public boolean isStateful() {
        return d.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return d.setState(stateSet);
    }

    @Override
    public int getIntrinsicWidth() {
        return d.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return d.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        d.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        d.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return d.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
