package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A platform paint with the shader last set on it; colors are packed longs (ARGB in the high 32
 * bits).
 */
public final class PaintWrapper {
    public final Paint paint;
    public Shader shader;

    public PaintWrapper(Paint paint) {
        this.paint = paint;
    }

    public PaintWrapper() {
        // The default paint is anti-aliased.
        this(new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    public void setColor(long color) {
        this.paint.setColor(ColorValues.toArgb(color));
    }

    public long getColor() {
        return ColorConversions.fromArgb(this.paint.getColor());
    }

    /** Alpha from 0 to 1. */
    public void setAlpha(float alpha) {
        // The alpha is rounded to the platform's 0-255 scale, so 0.5 gives 128.
        this.paint.setAlpha(Math.round(alpha * 255.0f));
    }

    public float getAlpha() {
        // The value reads back in steps of 1/255. A set value of 0.5 reads back as 128/255, about
        // 0.502.
        return this.paint.getAlpha() / 255.0f;
    }
}
