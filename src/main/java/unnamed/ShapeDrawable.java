/*
 * Draws from a cached path. onBoundsChange only marks it dirty and draw rebuilds it lazily, while
 * color and alpha are applied on every draw, so changing them needs no rebuild.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A filled rounded rectangle whose corner rounding follows its state's interpolation; the path is rebuilt when dirty. */
public class ShapeDrawable extends Drawable {
    public final ShapeState state;
    /**
     * Starts true so the first draw builds the path. Changes to cornerSize or interpolation are
     * only picked up after this is set again.
     */
    public boolean dirty = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private int alpha = 255;

    public ShapeDrawable(ShapeState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            bounds.set(getBounds());
            // A corner size of 16 at interpolation 0.5 gives a radius of 8; interpolation 0 gives
            // square corners.
            float radius = state.cornerSize * state.interpolation;
            path.reset();
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            dirty = false;
        }
        paint.setColor(state.fillColor);
        // Scales the color's own alpha by the drawable alpha: color alpha 200 with setAlpha(128)
        // gives 200*128/255 = 100.
        paint.setAlpha((state.fillColor >>> 24) * alpha / 255);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onBoundsChange(Rect newBounds) {
        super.onBoundsChange(newBounds);
        dirty = true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
