package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** Draws onto an Android canvas of the given size (packed float width and height) with brushes. */
public final class DrawScope {
    public final Canvas canvas;
    public final long size;
    public final PaintWrapper fillPaint = new PaintWrapper();
    public final PaintWrapper strokePaint = new PaintWrapper();

    public DrawScope(Canvas canvas, long size) {
        if (canvas == null) {
            throw new NullPointerException("canvas");
        }
        this.canvas = canvas;
        this.size = size;
    }

    /** Fills the path (style null) or strokes it with the style, painting with brush at alpha. */
    public void drawPath(Path path, ComposeRuntime brush, float alpha, StrokeStyle style) {
        // Separate fill and stroke paints, so stroke settings never leak into a fill.
        PaintWrapper wrapper = style == null ? this.fillPaint : this.strokePaint;
        brush.applyTo(alpha, this.size, wrapper);
        Paint paint = wrapper.paint;
        if (style == null) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.width);
            paint.setStrokeMiter(style.miter);
            // cap 1 is round, 2 square and anything else butt. join 1 is round, 2 bevel and
            // anything else miter.
            paint.setStrokeCap(style.cap == 1 ? Paint.Cap.ROUND : style.cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
            paint.setStrokeJoin(style.join == 1 ? Paint.Join.ROUND : style.join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
        }
        this.canvas.drawPath(path, paint);
    }
}
