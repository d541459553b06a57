package unnamed;

import android.content.SharedPreferences;
import android.view.View;

/**
 * The floating on-screen keyboard surface: its view, scale and placement inside its parent,
 * kept in the preferences. Placement runs through SurfaceLayoutUpdater once the view is measured.
 */
public final class VirtualKeyboard {
    public final View view;
    public final StreamSettings2 config;
    public final SharedPreferences prefs;
    /** Set once the surface is removed; no layout runs after that. */
    public boolean released;
    /** Set when the user sized the surface by hand, so the function-stack sizing leaves it alone. */
    public boolean sizeOverridden;
    /** The keyboard's natural height in pixels. */
    public int keyboardHeight;
    public int scalePercent;
    /** The fraction of the bounds the anchor sits on (0..1 each). */
    public float anchorX;
    public float anchorY;
    /** A drag position waiting to be applied by the next layout pass, or null. */
    public Float pendingX;
    public Float pendingY;
    private boolean layoutPending;

    public VirtualKeyboard(View view, StreamSettings2 config, SharedPreferences prefs, int keyboardHeight) {
        this.view = view;
        this.config = config;
        this.prefs = prefs;
        this.keyboardHeight = keyboardHeight;
        // Until saved, the scale is 100% and the anchor sits at the bottom centre (0.5, 1.0).
        this.scalePercent = prefs.getInt("keyboard_surface_scale_percent", 100);
        this.anchorX = prefs.getFloat("keyboard_anchor_x", 0.5f);
        this.anchorY = prefs.getFloat("keyboard_anchor_y", 1.0f);
    }

    /** Runs the placement again once the view has been laid out. */
    public void refreshLayout() {
        // A removed surface gets no further layout passes.
        if (released) {
            return;
        }
        // Marked before the post, so the next applyPendingLayout redraws once.
        layoutPending = true;
        view.requestLayout();
        // Posted so the placement runs on a later turn of the UI thread, not inside this call.
        view.post(new SurfaceLayoutUpdater(this, 1));
    }

    /** The area of the parent the surface may occupy; empty while the view is not attached. */
    public KeyboardBounds getBounds() {
        Object parent = view.getParent();
        // No parent, or a parent that is not a View, gives an all-zero box.
        if (!(parent instanceof View)) {
            return new KeyboardBounds(0.0f, 0.0f, 0.0f, 0.0f);
        }
        View p = (View) parent;
        // Padding is excluded. For example, a parent 1080 px wide with 24 px padding on each side
        // gives left 24 and right 1056.
        return new KeyboardBounds(p.getPaddingLeft(), p.getPaddingTop(),
                p.getWidth() - p.getPaddingRight(), p.getHeight() - p.getPaddingBottom());
    }

    /** The largest scale, in percent (at most 100), at which the whole surface fits inside the bounds. */
    public int maxScalePercent() {
        KeyboardBounds bounds = getBounds();
        int w = view.getWidth();
        int h = view.getHeight();
        if (!bounds.isValid() || w <= 0 || h <= 0) {
            // With no size known yet, full scale is assumed.
            return 100;
        }
        // For example, bounds of 1000x400 and a view of 1200x300 give min(0.833, 1.333), which is
        // 83%. The int cast rounds down, so the scaled surface does not overrun the bounds.
        float fit = Math.min(bounds.width() / w, bounds.height() / h);
        // Never above natural size and never 0.
        return MathUtils.clamp((int) (fit * 100.0f), 1, 100);
    }

    /**
     * The bottom centre of the surface as seen at this scale, measured from the scaled surface's
     * top-left corner; null before the view has a size.
     */
    public Anchor getAnchor(float scale) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0 || scale <= 0.0f) {
            return null;
        }
        // For example, an 800x300 view at scale 0.5 gives (200, 150).
        return new Anchor(w * scale / 2.0f, h * scale);
    }

    /**
     * Moves the surface so its scaled top-left lands on the position (the view scales about its
     * bottom centre); the anchor fractions are kept, and saved when asked.
     */
    public void setPosition(Position position, boolean save) {
        float scale = view.getScaleX();
        // Scaling about the bottom centre moves the visible top-left by w(1-s)/2 across and h(1-s)
        // down. For example, w=800, h=300 and s=0.5 give x = left - 200 and y = top - 150.
        view.setX(position.left - view.getWidth() * (1.0f - scale) / 2.0f);
        view.setY(position.top - view.getHeight() * (1.0f - scale));
        anchorX = position.fractionX;
        anchorY = position.fractionY;
        if (save) {
            // apply() writes in the background and does not report failures.
            prefs.edit().putFloat("keyboard_anchor_x", anchorX).putFloat("keyboard_anchor_y", anchorY).apply();
        }
    }

    /** Redraws the surface in its new place if a layout was asked for while it was moving. */
    public void applyPendingLayout() {
        if (layoutPending) {
            // Cleared first, so one request causes one redraw.
            layoutPending = false;
            view.invalidate();
        }
    }
}
