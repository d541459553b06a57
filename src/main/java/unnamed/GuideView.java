package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/** Draws the alignment guide lines of a dragged element; NaN means no line on that axis. */
public final class GuideView extends View {
    /**
     * Setting either field does not redraw by itself; the view needs invalidate().
     */
    public float guideX = Float.NaN;
    public float guideY = Float.NaN;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context) {
        super(context);
        paint.setColor(0xF0DC143C);
        paint.setStrokeWidth(3f);
        paint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each axis is drawn on its own, so one line, both lines or neither can show.
        if (!Float.isNaN(guideX)) {
            canvas.drawLine(guideX, 0, guideX, getHeight(), paint);
        }
        if (!Float.isNaN(guideY)) {
            canvas.drawLine(0, guideY, getWidth(), guideY, paint);
        }
    }
}
