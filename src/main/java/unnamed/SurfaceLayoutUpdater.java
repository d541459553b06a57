/*
 * A Runnable posted for a VirtualKeyboard. Mode 0 refreshes its layout. Any other mode fits the
 * keyboard view to its bounds. In function-stack mode without a size override, the fitting path
 * first sizes the view to 60% of the bounds width and 85% of the keyboard height at the bottom
 * centre, and it stops once that changes the layout params. Otherwise it caps and persists the
 * scale, scales about the bottom-centre pivot and places the keyboard from a pending position or
 * its anchor fractions.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class SurfaceLayoutUpdater implements Runnable {
    public final int mode;
    public final VirtualKeyboard target;

    public SurfaceLayoutUpdater(VirtualKeyboard target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        VirtualKeyboard t = target;
        switch (mode) {
            case 0: {
                t.refreshLayout();
                break;
            }
            default: {
                // Does nothing once released or while the view has zero width or height.
                if (!t.released && t.view.getWidth() > 0 && t.view.getHeight() > 0) {
                    if (t.config.functionStack && !t.sizeOverridden) {
                        PixelSize targetSize;
                        KeyboardBounds bounds = t.getBounds();
                        int bw = (int) bounds.width();
                        int bh = (int) bounds.height();
                        int base = t.keyboardHeight;
                        // For example, bounds of 1000x600 and a keyboard height of 400 give width
                        // (int)(600 + 0.5) = 600, clamped to 1..1000, and height (int)(340 + 0.5)
                        // = 340, clamped to 1..600. Any non-positive input yields 0x0, which skips
                        // resizing.
                        if (!((bw <= 0 || bh <= 0) || base <= 0)) {
                            targetSize = new PixelSize(
                                    MathUtils.clamp((int) ((bw * 0.6f) + 0.5f), 1, bw),
                                    MathUtils.clamp((int) ((base * 0.85f) + 0.5f), 1, bh)
                            );
                        } else {
                            targetSize = new PixelSize(0, 0);
                        }
                        int w = targetSize.width;
                        if (w > 0 && targetSize.height > 0) {
                            ViewGroup.LayoutParams layoutParams = t.view.getLayoutParams();
                            FrameLayout.LayoutParams flp = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams)
                                    layoutParams : null;
                            // Params are written only when they differ. A change refreshes and
                            // returns, leaving scale and position for a later run. Unchanged
                            // params and params that are not FrameLayout params fall through.
                            // Gravity 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
                            if (flp != null && !(flp.width == w && flp.height == targetSize.height &&
                                    flp.gravity == 81)) {
                                flp.width = w;
                                flp.height = targetSize.height;
                                flp.gravity = 81;
                                flp.setMargins(0, 0, 0, 0);
                                t.view.setLayoutParams(flp);
                                t.refreshLayout();
                                return;
                            }
                        }
                    }
                    // The scale is capped only from above, and it is saved only when the cap
                    // changed it.
                    int scale = t.scalePercent;
                    int maxScale = t.maxScalePercent();
                    if (scale > maxScale) {
                        scale = maxScale;
                    }
                    if (scale != t.scalePercent) {
                        t.scalePercent = scale;
                        t.prefs.edit().putInt("keyboard_surface_scale_percent", scale).apply();
                    }
                    // A pivot at the bottom centre keeps the bottom edge and the horizontal centre
                    // fixed while scaling.
                    t.view.setPivotX(t.view.getWidth() / 2.0f);
                    t.view.setPivotY(t.view.getHeight());
                    // A percentage becomes a factor; for example, 80 gives 0.8f.
                    float scaleFactor = ((float) scale) / 100.0f;
                    t.view.setScaleX(scaleFactor);
                    t.view.setScaleY(scaleFactor);
                    Anchor anchor = t.getAnchor(scaleFactor);
                    if (anchor != null) {
                        KeyboardBounds bounds = t.getBounds();
                        if (bounds.isValid()) {
                            Float px = t.pendingX;
                            Float py = t.pendingY;
                            Position position;
                            // Without a pending position, the anchor fractions are clamped to 0..1
                            // within the bounds. For example, left 0, width 1000, anchorX 0.3 and
                            // offset.x 50 give x = 300 - 50 = 250.
                            if (px == null && py == null) {
                                float x = t.anchorX;
                                float y = t.anchorY;
                                Offset offset = CoroutineUtils.computeOffset(bounds, anchor);
                                if (offset == null) {
                                    // If no offset can be computed, the keyboard goes to a fixed
                                    // bottom-centre position.
                                    position = new Position(0.0f, 0.0f, 0.5f, 1.0f);
                                } else {
                                    // Non-finite anchors fall back to bottom centre
                                    position = CoroutineUtils.positionFor(
                                            bounds,
                                            offset,
                                            bounds.left + (bounds.width() * (Math.abs(x) <= Float.MAX_VALUE
                                                    ? MathUtils.clamp(x, 0.0f, 1.0f)
                                                    : MathUtils.clamp(0.5f, 0.0f, 1.0f))) - offset.x,
                                            bounds.top + (bounds.height() * (Math.abs(y) <= Float.MAX_VALUE
                                                    ? MathUtils.clamp(y, 0.0f, 1.0f)
                                                    : MathUtils.clamp(1.0f, 0.0f, 1.0f))) - offset.y
                                    );
                                }
                            } else {
                                // A pending position takes priority, and a missing coordinate
                                // defaults to 0.
                                position = CoroutineUtils.computePosition(bounds, anchor, px != null ? px : 0.0f,
                                        py != null ? py : 0.0f);
                            }
                            // Pending coordinates apply once and are cleared before the position
                            // is set.
                            t.pendingX = null;
                            t.pendingY = null;
                            t.setPosition(position, true);
                            // The keyboard_x and keyboard_y preferences are removed once a
                            // position is applied; the check skips the edit when neither key
                            // exists.
                            if (t.prefs.contains("keyboard_x") || t.prefs.contains("keyboard_y")) {
                                t.prefs.edit().remove("keyboard_x").remove("keyboard_y").apply();
                            }
                            t.applyPendingLayout();
                        }
                    }
                }
                break;
            }
        }
    }
}
