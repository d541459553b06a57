package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.SystemClock;
import android.view.View;

/**
 * A view that draws one platform ripple for a compose node: the node draws the view into its own
 * canvas, so the view itself is never laid out by its container.
 */
public final class RippleHostView extends View {
    /**
     * RippleDrawable shows a press only when its state holds both pressed and enabled.
     */
    private static final int[] PRESSED_STATE = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    /**
     * An empty state means resting, which lets the ripple exit.
     */
    private static final int[] RESTING_STATE = new int[0];
    /** State changes closer together than this are spread out so the platform sees the press. */
    private static final long MIN_STATE_CHANGE_MS = 5L;
    /**
     * How long a release that came too soon after the press is held back.
     */
    private static final long RESET_DELAY_MS = 50L;

    private RippleDrawable ripple;
    private Boolean bounded;
    private long lastStateChange;
    private Runnable resetRunnable;
    private BlockingTask onInvalidateRipple;

    public RippleHostView(Context context) {
        super(context);
    }

    /**
     * Starts a ripple for the press at its position (bounded) or at the center; onInvalidate is
     * run each time the ripple needs drawing again.
     */
    public void addRipple(LongValue press, boolean bounded, long size, int radius, long color, float alpha,
            BlockingTask onInvalidate) {
        // The drawable is rebuilt only when none exists yet or boundedness changes; otherwise it
        // is reused.
        if (this.ripple == null || !Boolean.valueOf(bounded).equals(this.bounded)) {
            // The transparent colour is a placeholder; update sets the real colour right after.
            RippleDrawable drawable = new RippleDrawable(ColorStateList.valueOf(0), null, null);
            setBackground(drawable);
            this.ripple = drawable;
            this.bounded = bounded;
        }
        this.onInvalidateRipple = onInvalidate;
        update(size, radius, color, alpha);
        if (bounded) {
            // press packs float bits, x in the high 32 bits and y in the low 32.
            float x = Float.intBitsToFloat((int) (press.value >> 32));
            float y = Float.intBitsToFloat((int) press.value);
            this.ripple.setHotspot(x, y);
        } else {
            // Unbounded ripples always start at the centre of the bounds.
            this.ripple.setHotspot(this.ripple.getBounds().centerX(), this.ripple.getBounds().centerY());
        }
        setRippleState(true);
    }

    /** Sets the size (packed floats), radius, color and alpha of the ripple being drawn. */
    public void update(long size, int radius, long color, float alpha) {
        RippleDrawable drawable = this.ripple;
        if (drawable == null) {
            return;
        }
        // The platform draws pressed ripples at half alpha, so the alpha is doubled to match.
        float shownAlpha = Math.min(alpha * 2.0f, 1.0f);
        // For example, pressed alpha 0.24 is set as 0.48, and 0.6 is capped at 1.0.
        drawable.setColor(ColorStateList.valueOf(ColorValues.toArgb(ColorValues.withAlpha(color, shownAlpha))));
        drawable.setRadius(radius);
        // size packs width in the high 32 bits and height in the low 32, as float bits, rounded to
        // whole pixels.
        int width = Math.round(Float.intBitsToFloat((int) (size >> 32)));
        int height = Math.round(Float.intBitsToFloat((int) size));
        // Bounds are set by hand because the container never lays this view out.
        setLeft(0);
        setTop(0);
        setRight(width);
        setBottom(height);
        drawable.setBounds(new Rect(0, 0, width, height));
    }

    /** Lets the ripple fade out, as when the press is released. */
    public void finish() {
        setRippleState(false);
    }

    /** Stops the ripple and forgets who was drawing it, so the view can serve another node. */
    public void dispose() {
        this.onInvalidateRipple = null;
        // A deferred reset is run at once, so the drawable is at rest before the view serves
        // another node.
        Runnable pending = this.resetRunnable;
        if (pending != null) {
            removeCallbacks(pending);
            pending.run();
        } else if (this.ripple != null) {
            this.ripple.setState(RESTING_STATE);
        }
        RippleDrawable drawable = this.ripple;
        if (drawable != null) {
            // Hiding and unscheduling stops further animation frames from reaching a former owner.
            drawable.setVisible(false, false);
            unscheduleDrawable(drawable);
        }
    }

    private void setRippleState(boolean pressed) {
        long now = SystemClock.uptimeMillis();
        // A pending reset is run first, so it cannot overwrite the new state when it fires later.
        Runnable pending = this.resetRunnable;
        if (pending != null) {
            removeCallbacks(pending);
            pending.run();
        }
        long sinceLast = now - this.lastStateChange;
        // For example, a release 3 ms after the press leaves the pressed state shown and resets it
        // 50 ms later.
        if (!pressed && sinceLast < MIN_STATE_CHANGE_MS) {
            // A release right after the press: the press is shown a little while first.
            Runnable reset = () -> {
                if (this.ripple != null) {
                    this.ripple.setState(RESTING_STATE);
                }
                this.resetRunnable = null;
            };
            this.resetRunnable = reset;
            postDelayed(reset, RESET_DELAY_MS);
        } else if (this.ripple != null) {
            this.ripple.setState(pressed ? PRESSED_STATE : RESTING_STATE);
        }
        // The time is recorded even when the state change is deferred.
        this.lastStateChange = now;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Redraws go to the owner's callback because the owner, not this view, draws the ripple.
        BlockingTask callback = this.onInvalidateRipple;
        if (callback != null) {
            callback.getValue();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void refreshDrawableState() {
    }
}
