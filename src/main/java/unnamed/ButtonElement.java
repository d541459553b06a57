package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.limelight.binding.input.advance_setting.superpage.ElementEditText;
import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * A key button element: element_value names its key binding, pressed while touched; drawn as a
 * rounded rectangle in its normal or pressed colour. Its info page (page_element) shows the rows its type binds.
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
    /**
     * One paint is shared by all drawing; drawElement sets style and colour again before each
     * shape.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ButtonElement(HashMap attrs, ElementEditController controller, Context context) {
        super(attrs, controller, context);
        // Each longValue call passes the default used when that key is absent from attrs.
        this.elementType = longValue(attrs, "element_type", 0);
        // A missing or non-string value becomes the text "null", the same value initialInfo stores
        // when no key is bound.
        this.elementValue = attrs.get("element_value") instanceof String ? (String) attrs.get("element_value") : "null";
        // A missing text becomes empty, and drawElement then draws no label.
        this.elementText = attrs.get("element_text") instanceof String ? (String) attrs.get("element_text") : "";
        this.elementRadius = longValue(attrs, "element_radius", 0);
        this.elementThick = longValue(attrs, "element_thick", 5);
        // These colour defaults match initialInfo, so a new row and a parsed one look alike.
        this.elementColor = longValue(attrs, "element_color", 0xF0888888);
        this.elementPressedColor = longValue(attrs, "element_pressed_color", 0xF00000FF);
        this.elementBackgroundColor = longValue(attrs, "element_background_color", 0x00FFFFFF);
        // initialInfo stores no text colours or size, so new elements always start with white text
        // at 33 percent.
        this.elementNormalTextColor = longValue(attrs, "normalTextColor", 0xFFFFFFFF);
        this.elementPressedTextColor = longValue(attrs, "pressedTextColor", 0xFFFFFFFF);
        this.textSizePercent = longValue(attrs, "textSizePercent", 33);
        // The binding is derived from the value; setElementValue keeps the two in step.
        this.keyBinding = controller.parseKeyBinding(elementValue);
        // As for the invisible digital stick: the page's position and size seekbars span the screen.
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        maxCentralX = screen.widthPixels;
        maxWidth = screen.widthPixels;
        maxCentralY = screen.heightPixels;
        maxHeight = screen.heightPixels;
    }

    /** The row of a new element of the given type: a 200x200 button in the middle layer, no key. */
    public static ContentValues initialInfo(int type) {
        // This row omits the text colours and text size; the constructor fills those in.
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

    /**
     * Unlike the other setters, this does not redraw, since the drawing never uses the value; it
     * does not save either.
     */
    public void setElementValue(String value) {
        this.elementValue = value;
        this.keyBinding = elementController.parseKeyBinding(value);
    }

    /**
     * The setters redraw but do not save; callers call saveInfo when the change should last.
     */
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
        // The rectangle is inset by the thickness on every side, so the stroke stays inside the
        // view.
        RectF bounds = new RectF(elementThick, elementThick, getWidth() - elementThick, getHeight() - elementThick);
        paint.setStyle(Paint.Style.FILL);
        // The fill is drawn first so the border is painted over it.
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
            // The text size follows the element's height through textSizePercent.
            paint.setTextSize(percentOf(getHeight(), textSizePercent));
            // The baseline sits a third of the text size below the centre, which lifts the glyphs
            // toward the middle.
            canvas.drawText(elementText, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3f, paint);
        }
        // The edit frame is drawn last so it lies over the button.
        drawEditFrame(canvas, paint);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Every action returns true, so this element consumes all of its touches.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Feedback fires on press only, before the key is sent.
                elementController.vibrateFeedback();
                // With no binding the press still shows, but no key is sent.
                if (keyBinding != null) {
                    keyBinding.onToggle(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel also releases the key, so it is never left held when the gesture is cut
            // off.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (keyBinding != null) {
                    keyBinding.onToggle(false);
                }
                invalidate();
                return true;
            // Moves and other actions leave the press state as it is.
            default:
                return true;
        }
    }

    /** The element's row as saved: geometry, value, text and colours. */
    public ContentValues currentValues() {
        // Unlike initialInfo, this row carries the text colours and size, so edits to them
        // persist.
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
        // The element's whole row is overwritten with every field at once.
        elementController.updateElement(elementId, currentValues());
    }

    /** Every button type may take its colours from the stream frame under it. */
    @Override
    public boolean hasAutoColor() {
        return true;
    }

    /** The palette picked from the frame: border, pressed border and a faint background. */
    public void applyAutoColor(AccentPalette palette) {
        // The text colours are left unchanged by the palette.
        setElementNormalColor(palette.fill);
        setElementPressedColor(palette.highlight);
        setElementBackgroundColor(palette.glow);
        saveInfo();
        // The page fields are updated only if the page has already been inflated.
        if (pageLayout != null) {
            showColor(R.id.page_element_normal_color, elementColor);
            showColor(R.id.page_element_pressed_color, elementPressedColor);
            showColor(R.id.page_element_background_color, elementBackgroundColor);
        }
    }

    /**
     * For example, 0xF0888888 is written as "#F0888888"; Locale.ROOT keeps the digits ASCII in any
     * device language.
     */
    private void showColor(int id, int color) {
        ((TextView) pageLayout.findViewById(id)).setText(String.format(Locale.ROOT, "#%08X", color));
    }

    @Override
    public SuperPageLayout getInfoPage() {
        // The page is inflated once and kept, so later calls return it with its listeners already
        // bound.
        if (pageLayout == null) {
            pageLayout = (SuperPageLayout) LayoutInflater.from(getContext()).inflate(R.layout.page_element, null);
            pageLayout.setTag(R.id.crown_auto_color_owner, this);
            bindPage();
        }
        return pageLayout;
    }

    /** The rows of a button without controls of its own: key, text, colours, copy and delete. */
    protected void bindPage() {
        bindValue();
        bindText();
        bindColors();
        // bindActions takes the copy listener first (code 0) and delete second (code 1).
        bindActions(new ClickListener(this, 0), new ClickListener(this, 1));
    }

    /** The text row: each edit becomes the element's text and is saved. */
    protected final void bindText() {
        // Every edit to the field saves the whole row.
        bindText(text -> {
            setElementText(text);
            saveInfo();
        });
    }

    /** Shows the row of a page control and returns the control. */
    protected final View row(int id) {
        // Only the control's parent row is made visible; the control itself is returned for
        // binding.
        View control = pageLayout.findViewById(id);
        ((View) control.getParent()).setVisibility(View.VISIBLE);
        return control;
    }

    protected final void setTitle(int title) {
        ((TextView) pageLayout.findViewById(R.id.page_element_title)).setText(title);
    }

    /** The key row: shows the key's label and opens the device page to pick another. */
    protected final TextView bindValue() {
        TextView value = (TextView) row(R.id.page_element_value);
        value.setText(elementController.deviceOverlay.getTextOrDefault(elementValue));
        value.setOnClickListener(new ClickListener(this, 7));
        return value;
    }

    protected final void bindText(TextSetter setter) {
        ElementEditText text = (ElementEditText) row(R.id.page_element_text);
        // The text is set before the watcher is added, so filling the field does not trigger a
        // save.
        text.setText(elementText);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.setText(s.toString());
            }
        });
    }

    protected final void bindColor(int id, IntGetter getter, IntSetter setter) {
        ColorFieldBinder.bindColorEditor(this, (ElementEditText) row(id), getter, setter);
    }

    protected final void bindColors() {
        bindColor(R.id.page_element_normal_color, () -> elementColor, this::setElementNormalColor);
        bindColor(R.id.page_element_pressed_color, () -> elementPressedColor, this::setElementPressedColor);
        bindColor(R.id.page_element_background_color, () -> elementBackgroundColor, this::setElementBackgroundColor);
        bindColor(R.id.page_element_normal_text_color, () -> elementNormalTextColor, this::setElementNormalTextColor);
        bindColor(R.id.page_element_pressed_text_color, () -> elementPressedTextColor, this::setElementPressedTextColor);
    }

    protected final NumberSeekbar bindSeekbar(int id, int min, int max, int value, SeekListener listener) {
        NumberSeekbar bar = (NumberSeekbar) row(id);
        bar.setProgressMin(min);
        bar.setProgressMax(max);
        // The range is set first, and the value without a callback, so opening the page neither
        // changes nor saves the element.
        bar.setValueWithNoCallBack(value);
        bar.setOnNumberSeekbarChangeListener(listener);
        return bar;
    }

    /** The radius seekbar, whose maximum is half the smaller side. */
    protected final NumberSeekbar bindRadius() {
        // For example, a 200x120 element allows a radius of at most 60.
        return bindSeekbar(R.id.page_element_radius, 0, Math.min(getElementWidth(), getElementHeight()) / 2, elementRadius,
                new ButtonSeekListener(this));
    }

    protected final void bindActions(View.OnClickListener copy, View.OnClickListener delete) {
        pageLayout.findViewById(R.id.page_element_copy).setOnClickListener(copy);
        pageLayout.findViewById(R.id.page_element_delete).setOnClickListener(delete);
    }

    /** After a drag the page's centre seekbars show the new position. */
    @Override
    public void refreshInfoPage() {
        // The seekbars are updated without callbacks so showing a position does not save it again;
        // the element redraws even without a page.
        if (pageLayout != null) {
            ((NumberSeekbar) pageLayout.findViewById(R.id.page_element_central_x)).setValueWithNoCallBack(getElementCentralX());
            ((NumberSeekbar) pageLayout.findViewById(R.id.page_element_central_y)).setValueWithNoCallBack(getElementCentralY());
        }
        invalidate();
    }
}
