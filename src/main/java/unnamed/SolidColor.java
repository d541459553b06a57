/*
 * Paints with one color: applyTo folds the given alpha into the color itself and clears any shader
 * so the plain color shows. Equality and hashing go through ColorValues on the packed long value.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A brush that has one color.
 *
 * @property value The color of this brush.
 */
public final class SolidColor extends ComposeRuntime {

    public final long value;

    public SolidColor(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SolidColor)) return false;

        long otherV = ((SolidColor) other).value;
        if (!ColorValues.equalsColor(this.value, otherV)) return false;
        return true;
    }

    @Override
    public void applyTo(float alpha, long shaderSize, PaintWrapper dstPaint) {
        // Paint alpha is reset to 1 because the requested alpha is carried in the color; for
        // example color alpha 0.8 with alpha 0.5 gives 0.4, while alpha exactly 1 keeps the color
        // unchanged.
        dstPaint.setAlpha(1.0F);
        dstPaint.setColor(alpha == 1.0F
                ? this.value
                : ColorValues.withAlpha(this.value, ColorValues.alphaOf(this.value) * alpha));

        // A leftover shader would override the color, so it is removed from both the wrapper and
        // the underlying Paint.
        if (dstPaint.shader != null) {
            dstPaint.shader = null;
            dstPaint.paint.setShader(null);
        }
    }

    @Override
    public int hashCode() {
        return ColorValues.hashOf(this.value);
    }

    @Override
    public String toString() {
        return "SolidColor(value=" + ColorValues.describe(this.value) + ")";
    }

}
