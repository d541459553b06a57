package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The translucent layer a ripple owner draws while hovered, focused or dragged: a circle of the
 * ripple color at alpha, clipped to the bounds when bounded.
 */
public final class StateLayer {
    public final boolean bounded;
    /** The alpha the layer is drawn with now, 0 when no state is shown. */
    public float alpha;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StateLayer(boolean bounded) {
        this.bounded = bounded;
    }

    /** Draws the layer around the center of scope with radius, in color at the current alpha. */
    public void drawRipple(float radius, long color, Placeable scope) {
        // At zero alpha nothing is drawn, so there is no paint or canvas work when no state is
        // shown.
        if (this.alpha <= 0.0f) {
            return;
        }
        Canvas canvas = scope.layer.canvas.getCanvas().nativeCanvas;
        this.paint.setColor(ColorValues.toArgb(ColorValues.withAlpha(color, this.alpha)));
        // The circle centers on the scope's middle; e.g. 100 x 40 gives 50, 20.
        float cx = scope.width / 2.0f;
        float cy = scope.height / 2.0f;
        if (this.bounded) {
            // Saving and restoring to this count keeps the clip from reaching later drawing.
            int saved = canvas.save();
            canvas.clipRect(0.0f, 0.0f, scope.width, scope.height);
            canvas.drawCircle(cx, cy, radius, this.paint);
            canvas.restoreToCount(saved);
        } else {
            canvas.drawCircle(cx, cy, radius, this.paint);
        }
    }
}
