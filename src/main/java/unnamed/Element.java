package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

import java.util.HashMap;

/**
 * One on-screen control element, built from its row of table element. In play mode (1) touches go
 * to handleTouch; in guide edit mode (2) the element is dragged with grid and alignment snapping
 * and saved on release; a tap in edit mode opens its info page, or in mode 3, while a group's
 * children are chosen, adds it to that group or removes it.
 */
public abstract class Element extends View {
    public final ElementEditController elementController;
    public final Long elementId;
    public int elementLayer;
    public int editColor = 0xF0DC143C;
    public int maxCentralX = Integer.MAX_VALUE;
    public int minCentralX;
    public int maxCentralY = Integer.MAX_VALUE;
    public int minCentralY;
    public int maxWidth = Integer.MAX_VALUE;
    public int minWidth;
    public int maxHeight = Integer.MAX_VALUE;
    public int minHeight;
    private int elementWidth;
    private int elementHeight;
    private int centralX;
    private int centralY;
    private float downX;
    private float downY;
    private int downCentralX;
    private int downCentralY;
    private boolean dragged;

    /**
     * Values are assigned directly, skipping the setters' clamping and relayout.
     */
    public Element(HashMap attrs, ElementEditController controller, Context context) {
        super(context);
        this.elementController = controller;
        // An absent id gives null. A value of another type throws ClassCastException.
        this.elementId = (Long) attrs.get("element_id");
        // Missing or non-numeric attributes fall back to: layer 50, size 100 by 100, centre (0,
        // 0).
        this.elementLayer = longValue(attrs, "element_layer", 50);
        this.elementWidth = longValue(attrs, "element_width", 100);
        this.elementHeight = longValue(attrs, "element_height", 100);
        this.centralX = longValue(attrs, "element_central_x", 0);
        this.centralY = longValue(attrs, "element_central_y", 0);
    }

    static int longValue(HashMap attrs, String key, int fallback) {
        Object value = attrs.get(key);
        // intValue keeps only the low 32 bits, so a stored long beyond the int range wraps.
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    public abstract void drawElement(Canvas canvas);

    public abstract boolean handleTouch(MotionEvent event);

    public abstract SuperPageLayout getInfoPage();

    public abstract void saveInfo();

    public abstract void refreshInfoPage();

    /** Element types with an automatic colour pick override this. */
    public boolean hasAutoColor() {
        return false;
    }

    public void setEditColor(int color) {
        this.editColor = color;
    }

    /** Leaving edit mode releases a press that was held when the mode changed. */
    public void applyEditMode(int mode) {
        // Mode 1 is play mode. Any other mode releases a press still held, so the element is not
        // left pressed.
        if (mode != 1 && isPressed()) {
            setPressed(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawElement(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mode = elementController.editMode;
        // In play mode the subclass handles every event, including its return value.
        if (mode == 1) {
            return handleTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates do not shift when the view itself moves during the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                downCentralX = centralX;
                downCentralY = centralY;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Only guide edit mode drags; other edit modes just consume the move.
                if (mode != 2) {
                    return true;
                }
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // A drag begins once the finger moves 10 px on either axis. After that it stays a
                // drag until the next down.
                if (!dragged && Math.abs(dx) < 10 && Math.abs(dy) < 10) {
                    return true;
                }
                dragged = true;
                // The position comes from the down centre plus the total offset, not added step by
                // step, so rounding does not build up.
                SnapPoint point = elementController.snapPosition(this, downCentralX + dx, downCentralY + dy);
                setElementCentralX(point.x);
                setElementCentralY(point.y);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Guides are cleared on every release, whether or not the element moved.
                elementController.clearGuides();
                GroupButton group = GroupButton.selecting(elementController);
                // A drag always saves. Only a tap can toggle group membership or open the info
                // page.
                if (dragged) {
                    saveInfo();
                    refreshInfoPage();
                } else if (mode == 3 && group != null) {
                    group.toggleChild(this);
                } else {
                    // Also the path in mode 3 when no group is being chosen.
                    elementController.openDetailPage(getInfoPage());
                }
                return true;
            }
            default:
                // Every event is consumed so the rest of the gesture keeps coming here.
                return true;
        }
    }

    public int getElementWidth() {
        return elementWidth;
    }

    public int getElementHeight() {
        return elementHeight;
    }

    public int getElementCentralX() {
        return centralX;
    }

    public int getElementCentralY() {
        return centralY;
    }

    public void setElementWidth(int width) {
        // Clamped to [minWidth, maxWidth]. If min exceeds max, min wins. The same holds for the
        // other setters.
        elementWidth = Math.max(minWidth, Math.min(maxWidth, width));
        relayout();
    }

    public void setElementHeight(int height) {
        elementHeight = Math.max(minHeight, Math.min(maxHeight, height));
        relayout();
    }

    public void setElementCentralX(int x) {
        // Example: minCentralX 0, maxCentralX 1080, x 1200 gives 1080.
        centralX = Math.max(minCentralX, Math.min(maxCentralX, x));
        relayout();
    }

    public void setElementCentralY(int y) {
        centralY = Math.max(minCentralY, Math.min(maxCentralY, y));
        relayout();
    }

    public void setElementLayer(int layer) {
        elementLayer = layer;
    }

    private void relayout() {
        // Only FrameLayout parameters are updated. Under any other parent the element is just
        // redrawn.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.width = elementWidth;
            params.height = elementHeight;
            // Margins place the centre. Width 100 at centre 300 gives left 250. An odd width of
            // 101 gives 250 as well, due to integer division.
            params.leftMargin = centralX - elementWidth / 2;
            params.topMargin = centralY - elementHeight / 2;
            setLayoutParams(params);
        }
        invalidate();
    }

    /** percent per cent of value. */
    public final float percentOf(float value, float percent) {
        // Example: percentOf(200, 15) returns 30.
        return value * percent / 100.0f;
    }

    public final float percentOf(int value, float percent) {
        return percentOf((float) value, percent);
    }

    public final float percentOf(float value, int percent) {
        return percentOf(value, (float) percent);
    }

    public final float percentOf(int value, int percent) {
        return percentOf((float) value, (float) percent);
    }

    /** The common frame of every element in the edit modes: a dashed outline in the edit colour. */
    protected final void drawEditFrame(Canvas canvas, Paint paint) {
        int mode = elementController.editMode;
        if (mode == 2 || mode == 3) {
            // Leaves the caller's paint in stroke style, width 4 and the edit colour.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
            paint.setColor(editColor);
            // The 2 px inset keeps the 4 px stroke, centred on the rectangle, inside the view.
            canvas.drawRect(new RectF(2, 2, getWidth() - 2, getHeight() - 2), paint);
        }
    }
}
