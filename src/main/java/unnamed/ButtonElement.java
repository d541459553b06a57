package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/**
 * A key button element: element_value names its key binding, pressed while touched; drawn as a
 * rounded rectangle in its normal or pressed colour. Its info page offers copy and delete.
 */
public abstract class ButtonElement extends Element {
    public String elementValue;
    public KeyBinding keyBinding;
    public String elementText;
    public int elementRadius;
    public int elementThick;
    public int elementColor;
    public int elementPressedColor;
    public int elementBackgroundColor;
    public int elementNormalTextColor;
    public int elementPressedTextColor;
    public int textSizePercent;
    public final int elementType;
    public SuperPageLayout pageLayout;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ButtonElement(HashMap attrs, ElementEditController controller, Context context) {
        super(attrs, controller, context);
        this.elementType = longValue(attrs, "element_type", 0);
        this.elementValue = attrs.get("element_value") instanceof String ? (String) attrs.get("element_value") : "null";
        this.elementText = attrs.get("element_text") instanceof String ? (String) attrs.get("element_text") : "";
        this.elementRadius = longValue(attrs, "element_radius", 0);
        this.elementThick = longValue(attrs, "element_thick", 5);
        this.elementColor = longValue(attrs, "element_color", 0xF0888888);
        this.elementPressedColor = longValue(attrs, "element_pressed_color", 0xF00000FF);
        this.elementBackgroundColor = longValue(attrs, "element_background_color", 0x00FFFFFF);
        this.elementNormalTextColor = longValue(attrs, "normalTextColor", 0xFFFFFFFF);
        this.elementPressedTextColor = longValue(attrs, "pressedTextColor", 0xFFFFFFFF);
        this.textSizePercent = longValue(attrs, "textSizePercent", 33);
        this.keyBinding = controller.parseKeyBinding(elementValue);
    }

    /** The row of a new element of the given type: a 200x200 button in the middle layer, no key. */
    public static ContentValues initialInfo(int type) {
        ContentValues values = new ContentValues();
        values.put("element_type", type);
        values.put("element_value", "null");
        values.put("element_text", "");
        values.put("element_width", 200);
        values.put("element_height", 200);
        values.put("element_central_x", 400);
        values.put("element_central_y", 400);
        values.put("element_layer", 50);
        values.put("element_radius", 20);
        values.put("element_thick", 5);
        values.put("element_color", 0xF0888888);
        values.put("element_pressed_color", 0xF00000FF);
        values.put("element_background_color", 0x00FFFFFF);
        return values;
    }

    public void setElementValue(String value) {
        this.elementValue = value;
        this.keyBinding = elementController.parseKeyBinding(value);
    }

    public void setElementText(String text) {
        this.elementText = text;
        invalidate();
    }

    public void setElementThick(int thick) {
        this.elementThick = thick;
        invalidate();
    }

    public void setElementNormalTextColor(int color) {
        this.elementNormalTextColor = color;
        invalidate();
    }

    public void setElementPressedTextColor(int color) {
        this.elementPressedTextColor = color;
        invalidate();
    }

    public void setElementRadius(int radius) {
        this.elementRadius = radius;
        invalidate();
    }

    public void setElementNormalColor(int color) {
        this.elementColor = color;
        invalidate();
    }

    public void setElementPressedColor(int color) {
        this.elementPressedColor = color;
        invalidate();
    }

    public void setElementBackgroundColor(int color) {
        this.elementBackgroundColor = color;
        invalidate();
    }

    @Override
    public void drawElement(Canvas canvas) {
        RectF bounds = new RectF(elementThick, elementThick, getWidth() - elementThick, getHeight() - elementThick);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(elementBackgroundColor);
        canvas.drawRoundRect(bounds, elementRadius, elementRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(elementThick);
        paint.setColor(isPressed() ? elementPressedColor : elementColor);
        canvas.drawRoundRect(bounds, elementRadius, elementRadius, paint);
        if (elementText != null && !elementText.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isPressed() ? elementPressedTextColor : elementNormalTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(percentOf(getHeight(), textSizePercent));
            canvas.drawText(elementText, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3f, paint);
        }
        drawEditFrame(canvas, paint);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                elementController.vibrateFeedback();
                if (keyBinding != null) {
                    keyBinding.onToggle(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (keyBinding != null) {
                    keyBinding.onToggle(false);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** The element's row as saved: geometry, value, text and colours. */
    public ContentValues currentValues() {
        ContentValues values = new ContentValues();
        values.put("element_type", elementType);
        values.put("element_value", elementValue);
        values.put("element_text", elementText);
        values.put("element_width", getElementWidth());
        values.put("element_height", getElementHeight());
        values.put("element_central_x", getElementCentralX());
        values.put("element_central_y", getElementCentralY());
        values.put("element_layer", elementLayer);
        values.put("element_radius", elementRadius);
        values.put("element_thick", elementThick);
        values.put("element_color", elementColor);
        values.put("element_pressed_color", elementPressedColor);
        values.put("element_background_color", elementBackgroundColor);
        values.put("normalTextColor", elementNormalTextColor);
        values.put("pressedTextColor", elementPressedTextColor);
        values.put("textSizePercent", textSizePercent);
        return values;
    }

    @Override
    public void saveInfo() {
        elementController.updateElement(elementId, currentValues());
    }

    @Override
    public SuperPageLayout getInfoPage() {
        if (pageLayout == null) {
            Context context = getContext();
            pageLayout = new SuperPageLayout(context, null);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(elementText == null || elementText.isEmpty() ? elementValue : elementText);
            column.addView(title);
            Button copy = new Button(context);
            copy.setId(R.id.page_element_copy);
            copy.setText(R.string.page_element_copy_text);
            copy.setOnClickListener(new ClickListener(this, 0));
            column.addView(copy);
            Button delete = new Button(context);
            delete.setId(R.id.page_element_delete);
            delete.setText(R.string.page_element_delete_text);
            delete.setOnClickListener(new ClickListener(this, 1));
            column.addView(delete);
            pageLayout.addView(column, new ViewGroup.LayoutParams(-1, -2));
        }
        return pageLayout;
    }

    @Override
    public void refreshInfoPage() {
        invalidate();
    }
}
