/*
 * Draws and runs a wheel pad control and builds its edit page. The constructor reads the keys from
 * element_value and the colours and percentages from the JSON in extra_attributes; drawElement
 * places one label per key around a ring; segmentAt maps a touch to a key and handleTouch sends
 * that key when the finger lifts. currentValues writes the same attributes back, so the two must
 * use the same keys for a saved wheel to load unchanged.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.limelight.thor.cyberpalm.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Element of element_type 54, the wheel pad: element_value lists its keys as "value|label" entries
 * joined by commas, shown as wheel segments around the centre. A drag past progressValue per cent of
 * the radius picks the segment under the finger; releasing presses and releases its key. Text colours
 * and sizes live in extra_attributes (JSON).
 */
public class ElementEditor extends ButtonElement {
    public final ArrayList<String> valueList = new ArrayList<>();
    public final ArrayList<String> valueLabels = new ArrayList<>();
    public int elementSize;
    public int innerRadiusPercent = 30;
    public int progressValue = 50;
    public int elementMode;
    public int sensitivity;
    public boolean flagEnabled;
    public int centerTextColor = 0xFFFFFFFF;
    public int centerTextSizePercent = 40;
    public int triggerTextSizePercent = 60;
    public boolean previewGroupChildren;
    public int selected = -1;

    public ElementEditor(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
        // The wheel uses the smaller side, so it fits a non-square element.
        this.elementSize = Math.min(getElementWidth(), getElementHeight());
        this.elementMode = longValue(attrs, "element_mode", 0);
        this.sensitivity = longValue(attrs, "element_sense", 50);
        // The trigger distance starts equal to the stored sensitivity, and is saved back as
        // element_sense.
        this.progressValue = sensitivity;
        this.flagEnabled = longValue(attrs, "element_flag1", 0) != 0;
        for (String entry : elementValue.split(",")) {
            // Empty entries and the text "null" are skipped, so ",a,," gives one key.
            if (entry.isEmpty() || entry.equals("null")) {
                continue;
            }
            int bar = entry.indexOf('|');
            // "a|A" gives value "a" and label "A"; "b" with no bar gives value "b" and an empty
            // label.
            valueList.add(bar < 0 ? entry : entry.substring(0, bar));
            valueLabels.add(bar < 0 ? "" : entry.substring(bar + 1));
        }
        Object extra = attrs.get("extra_attributes");
        if (extra instanceof String) {
            try {
                JSONObject json = new JSONObject((String) extra);
                // Keys missing from the JSON, or holding values that are not numbers, keep the
                // value already set.
                elementNormalTextColor = json.optInt("normalTextColor", elementNormalTextColor);
                elementPressedTextColor = json.optInt("pressedTextColor", elementPressedTextColor);
                centerTextColor = json.optInt("centerTextColor", centerTextColor);
                innerRadiusPercent = json.optInt("innerRadiusPercent", innerRadiusPercent);
                textSizePercent = json.optInt("textSizePercent", textSizePercent);
                centerTextSizePercent = json.optInt("centerTextSizePercent", centerTextSizePercent);
                triggerTextSizePercent = json.optInt("triggerTextSizePercent", triggerTextSizePercent);
                previewGroupChildren = json.optBoolean("previewGroupChildren", previewGroupChildren);
            } catch (JSONException ignored) {
                // a broken attribute text keeps the defaults
            }
        }
    }

    /** The wheel is round: width and height both become the diameter. */
    public void setDiameter(int diameter) {
        elementSize = diameter;
        setElementWidth(diameter);
        setElementHeight(diameter);
    }

    public void setInnerRadiusPercent(int percent) {
        innerRadiusPercent = percent;
        invalidate();
    }

    @Override
    public void drawElement(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is reduced by the stroke width so the outer stroke is not cut off at the edge
        // of the view.
        float radius = Math.min(cx, cy) - elementThick;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(elementBackgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(elementThick);
        paint.setColor(isPressed() ? elementPressedColor : elementColor);
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.drawCircle(cx, cy, percentOf(radius, innerRadiusPercent), paint);
        int count = valueList.size();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(percentOf(radius, textSizePercent) / 2f);
        for (int i = 0; i < count; i++) {
            // Key i is centred at i/n of a full turn, starting at the top and running clockwise;
            // with 4 keys they sit at the top, right, bottom and left.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            // Labels sit midway between the inner circle and the rim; with innerRadiusPercent 30
            // they are at 65 per cent of the radius.
            float r = percentOf(radius, (100 + innerRadiusPercent) / 2f);
            paint.setColor(i == selected ? elementPressedTextColor : elementNormalTextColor);
            // A key without a label shows its value instead.
            String label = valueLabels.get(i).isEmpty() ? valueList.get(i) : valueLabels.get(i);
            canvas.drawText(label, cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), paint);
        }
        if (elementText != null && !elementText.isEmpty()) {
            paint.setColor(centerTextColor);
            paint.setTextSize(percentOf(radius, centerTextSizePercent) / 2f);
            canvas.drawText(elementText, cx, cy, paint);
        }
        drawEditFrame(canvas, paint);
    }

    /** The segment under (x, y), or -1 inside the trigger distance or without keys. */
    public int segmentAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Touches nearer the centre than progressValue per cent of the half-size select nothing,
        // so a small drag does not pick a key.
        if (valueList.isEmpty() || Math.hypot(dx, dy) < percentOf(radius, progressValue)) {
            return -1;
        }
        // atan2 counts from the right; adding a quarter turn makes the top 0, and half a segment
        // more centres each segment on its label. With 4 keys, a touch straight to the right gives
        // 3π/4, which is 1.5 segments, so key 1 at the right.
        double angle = Math.atan2(dy, dx) + Math.PI / 2 + Math.PI / valueList.size();
        // Brings the angle into 0 to 2π even when the sum is negative or past a full turn.
        double turn = (angle % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI);
        // The final modulo keeps the result below the key count if rounding lands exactly on a
        // full turn.
        return (int) (turn / (2 * Math.PI) * valueList.size()) % valueList.size();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = -1;
                setPressed(true);
                elementController.vibrateFeedback();
                break;
            case MotionEvent.ACTION_MOVE: {
                int segment = segmentAt(event.getX(), event.getY());
                // Feedback is given only on entering a different key, not on moving back inside
                // the trigger distance.
                if (segment != selected && segment >= 0) {
                    elementController.vibrateFeedback();
                }
                selected = segment;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // A cancel clears the press without sending the key; only a release over a key
                // sends it.
                if (selected >= 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    KeyBinding key = elementController.parseKeyBinding(valueList.get(selected));
                    if (key != null) {
                        // The key is pressed and released at once, acting as one tap.
                        key.onToggle(true);
                        key.onToggle(false);
                    }
                }
                selected = -1;
                break;
            default:
                break;
        }
        // Every touch event is consumed and redraws the wheel so the highlighted key follows the
        // finger.
        invalidate();
        return true;
    }

    @Override
    public ContentValues currentValues() {
        ContentValues values = super.currentValues();
        values.put("element_mode", elementMode);
        values.put("element_sense", progressValue);
        values.put("element_flag1", flagEnabled ? 1 : 0);
        // The same attributes that a copy (ElementClickListener) writes, plus the inner radius.
        JsonObjectBuilder extra = new JsonObjectBuilder();
        extra.putNumber("normalTextColor", elementNormalTextColor);
        extra.putNumber("innerRadiusPercent", innerRadiusPercent);
        extra.putNumber("pressedTextColor", elementPressedTextColor);
        extra.putNumber("centerTextColor", centerTextColor);
        extra.putNumber("textSizePercent", textSizePercent);
        extra.putNumber("centerTextSizePercent", centerTextSizePercent);
        extra.putNumber("triggerTextSizePercent", triggerTextSizePercent);
        extra.putBoolean("previewGroupChildren", previewGroupChildren);
        // The attributes are stored as a JSON string, the form the constructor parses back.
        values.put("extra_attributes", new JsonSerializer().treeToJson(extra));
        return values;
    }

    /** The wheel's keys are its value list, so its page has no single key row. */
    @Override
    protected void bindPage() {
        setTitle(R.string.page_edit_add_wheel_pad_text);
        bindColors();
        bindColor(R.id.page_element_center_text_color, () -> centerTextColor, color -> {
            centerTextColor = color;
            invalidate();
        });
        // The centre text colour row hides while the wheel has no centre text.
        LinearLayout centerRow = (LinearLayout) pageLayout.findViewById(R.id.page_element_center_text_color).getParent();
        bindText(new ActionDispatcher(this, 54, centerRow));
        // The centre text colour row is shown only when the wheel has centre text.
        centerRow.setVisibility(elementText.isEmpty() ? View.GONE : View.VISIBLE);
        bindSeekbar(R.id.page_element_central_x, minCentralX, maxCentralX, getElementCentralX(), new SeekBarListener(this, 3));
        // The diameter is limited by the smaller of the width and height limits, so the round
        // wheel fits both.
        bindSeekbar(R.id.page_element_diameter, minWidth, Math.min(maxWidth, maxHeight), elementSize, new SeekBarListener(this, 4));
        bindSeekbar(R.id.page_element_inner_radius, 0, 100, innerRadiusPercent, new SeekBarListener(this, 1));
        bindSeekbar(R.id.page_element_trigger, 0, 100, progressValue, new SeekBarListener(this, 2));
        bindSeekbar(R.id.page_element_layer, 0, 100, elementLayer, new SeekBarListener(this, 0));
        bindActions(new ElementClickListener(this, 0), new ElementClickListener(this, 1));
    }
}
