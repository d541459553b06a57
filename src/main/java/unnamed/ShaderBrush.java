/*
 * Sets one fixed Shader on a wrapped paint, caching it with the size it was applied for; applyTo
 * also forces the paint colour to PackedColor.DEFAULT_COLOR.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public final class ShaderBrush extends ComposeRuntime {
    public final Shader shader;
    public long cachedSize;
    public Shader cachedShader;

    public ShaderBrush(Shader shader) {
        super();
        this.shader = shader;
        // packed (NaN, NaN) size
        this.cachedSize = 9205357640488583168L;
    }

    @Override
    public final void applyTo(float alpha, long size, PaintWrapper drawStyle) {
        Paint paint = drawStyle.paint;

        Shader shader = cachedShader;
        // A cached shader is reused only for an equal size; an empty size clears the cache so the
        // paint gets no shader.
        if (shader == null || !PackedSize.equalsPacked(cachedSize, size)) {
            if (PackedSize.isEmptyPacked(size)) {
                shader = null;
                cachedShader = null;
                cachedSize = 9205357640488583168L;
            } else {
                shader = this.shader;
                cachedShader = shader;
                cachedSize = size;
            }
        }
        long currentColor = ColorConversions.fromArgb(paint.getColor());
        long targetColor = PackedColor.DEFAULT_COLOR;
        if (!PackedColor.equalsColor(currentColor, targetColor)) {
            drawStyle.setColor(targetColor);
        }
        // Paint.setShader runs only when the wrapper's remembered shader changes.
        if (!ObjectChecks.areEqual(drawStyle.shader, shader)) {
            drawStyle.shader = shader;
            paint.setShader(shader);
        }
        int paintAlpha = paint.getAlpha();
        // Exact float comparison: paint alpha 255 with alpha 1.0 returns early, but 128/255 =
        // 0.50196 differs from 0.5, so setAlpha still runs.
        if (((float) paintAlpha) / 255.0f == alpha) {
            return;
        }

        drawStyle.setAlpha(alpha);
    }

}
