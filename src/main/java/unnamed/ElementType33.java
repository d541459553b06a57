/*
 * Implements a floating on-screen digital stick: touch-down recenters it under the finger, drags
 * are turned into an angle and a clamped distance that move a knob, and four direction bindings
 * are pressed or released once the drag leaves the dead zone or is held past 150 ms. A second
 * touch-down within 350 ms of the last one also holds the middle binding. handleTouch owns the
 * geometry and touch states, updateKeyStates turns the normalized offset into key toggles, and
 * drawElement paints from those same fields. Settings are read from a HashMap at construction,
 * edited through the lazily inflated info page whose listeners call the setters, and written back
 * by saveInfo.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.limelight.Game;
import com.limelight.binding.input.advance_setting.superpage.ElementEditText;
import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/**
 * Element type 33; the value written as element_type by getInitialInfo.
 */
public final class ElementType33 extends Element {
    public SuperPageLayout pageLayout;
    public NumberSeekbar centralXSeekbar;
    public NumberSeekbar centralYSeekbar;
    /**
     * Ring radius: percentOf(elementRadius, 100) minus twice the stroke thickness. Drags are
     * measured against innerRadius minus outerRadius.
     */
    public float innerRadius;
    /**
     * Knob circle radius, percentOf(elementRadius, 20); subtracting it from innerRadius keeps the
     * knob inside the ring.
     */
    public float outerRadius;
    /**
     * Dead-zone radius from elementSense. Until the drag passes it, or 150 ms pass, no direction
     * key fires.
     */
    public float deadZoneRadius;
    public float deltaX;
    public float deltaY;
    /**
     * Distance from the touch-down point, clamped in handleTouch to innerRadius minus outerRadius.
     */
    public double distance;
    /**
     * Radians measured counterclockwise on screen from straight up: up 0, left π/2, down π, right
     * 3π/2.
     */
    public double angle;
    public float knobX;
    public float knobY;
    /**
     * Touch-down point; it moves on every ACTION_DOWN, so the stick floats to where the finger
     * lands.
     */
    public float centerX;
    public float centerY;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint dashPaint;
    public final RectF bounds;
    /**
     * Set to 1 when released, 2 right after touch-down, and 3 once directional output is active.
     */
    public int touchState;
    /**
     * 2 when the current touch was a quick second tap that pressed the middle binding, otherwise
     * 1.
     */
    public int pressState;
    /**
     * Event time of the last touch-down, used for both the 350 ms double-tap window and the 150 ms
     * hold.
     */
    public long lastTapTime;
    /**
     * Pressed flags make updateKeyStates send onToggle only on changes, not on every move event.
     */
    public boolean upPressed;
    public boolean downPressed;
    public boolean leftPressed;
    public boolean rightPressed;
    public final DeviceOverlay valueResolver;
    public final ElementType33 self;
    public int elementBackgroundColor;
    public int elementColor;
    public int elementPressedColor;
    public int elementRadius;
    public int elementSense;
    public int elementThick;
    public String middleValue;
    public String upValue;
    public String downValue;
    public String leftValue;
    public String rightValue;
    public KeyBinding middleKeyBinding;
    public KeyBinding upKeyBinding;
    public KeyBinding downKeyBinding;
    public KeyBinding leftKeyBinding;
    public KeyBinding rightKeyBinding;
    public final ElementListener listener;

    /**
     * The map values must be Long objects, since each is cast to Long before intValue. An Integer
     * or a missing key throws. context must be a Game, because the window manager is read through
     * that cast.
     */
    public ElementType33(HashMap hashMap, ElementEditController superPageController, DeviceOverlay invisibleDigitalStickResolver, Context context) {
        super(hashMap, superPageController, context);
        this.innerRadius = 0.0f;
        this.outerRadius = 0.0f;
        this.deadZoneRadius = 0.0f;
        this.deltaX = 0.0f;
        this.deltaY = 0.0f;
        this.distance = 0.0d;
        this.angle = 0.0d;
        this.knobX = 0.0f;
        this.knobY = 0.0f;
        this.centerX = 0.0f;
        this.centerY = 0.0f;
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.dashPaint = new Paint();
        this.bounds = new RectF();
        this.touchState = 1;
        this.pressState = 1;
        this.lastTapTime = 0L;
        this.upPressed = false;
        this.downPressed = false;
        this.leftPressed = false;
        this.rightPressed = false;
        // Width and height are read here during construction, before any layout. handleTouch
        // overwrites the center on the first touch-down anyway.
        this.centerX = getWidth() / 2;
        float height = getHeight() / 2;
        this.centerY = height;
        this.knobX = this.centerX;
        this.knobY = height;
        this.valueResolver = invisibleDigitalStickResolver;
        this.self = this;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Game) context).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Position limits come from the real display size, so an element can be placed anywhere on
        // screen. Width and height range from 100 px up to the screen size.
        maxCentralX = displayMetrics.widthPixels;
        minCentralX = 0;
        maxCentralY = displayMetrics.heightPixels;
        minCentralY = 0;
        maxWidth = displayMetrics.widthPixels;
        minWidth = 100;
        maxHeight = displayMetrics.heightPixels;
        minHeight = 100;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(4.0f);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
        this.elementRadius = ((Long) hashMap.get("element_radius")).intValue();
        this.elementSense = ((Long) hashMap.get("element_sense")).intValue();
        this.elementThick = ((Long) hashMap.get("element_thick")).intValue();
        this.elementColor = ((Long) hashMap.get("element_color")).intValue();
        this.elementPressedColor = ((Long) hashMap.get("element_pressed_color")).intValue();
        this.elementBackgroundColor = ((Long) hashMap.get("element_background_color")).intValue();
        String str = (String) hashMap.get("element_middle_value");
        this.middleValue = str;
        this.upValue = (String) hashMap.get("element_up_value");
        this.downValue = (String) hashMap.get("element_down_value");
        this.leftValue = (String) hashMap.get("element_left_value");
        this.rightValue = (String) hashMap.get("element_right_value");
        // Each direction string is parsed once into a binding here and again whenever its setter
        // runs, so touches never reparse strings.
        this.middleKeyBinding = superPageController.parseKeyBinding(str);
        this.upKeyBinding = superPageController.parseKeyBinding(this.upValue);
        this.downKeyBinding = superPageController.parseKeyBinding(this.downValue);
        this.leftKeyBinding = superPageController.parseKeyBinding(this.leftValue);
        this.rightKeyBinding = superPageController.parseKeyBinding(this.rightValue);
        this.listener = new ElementListener(this, 2);
        float b = percentOf(this.elementRadius, 100.0f);
        int i = this.elementThick;
        // Same derivation as setElementRadius. With the defaults (radius 100, thick 5) this is
        // percentOf(100, 100) minus 10.
        this.innerRadius = b - (i * 2);
        this.deadZoneRadius = percentOf(this.elementRadius, this.elementSense);
        this.outerRadius = percentOf(this.elementRadius, 20.0f);
    }

    public static ContentValues getInitialInfo() {
        ContentValues contentValues = new ContentValues();
        // Defaults for a new element: a 400×400 box centered at (400, 400), radius 100, sense 30,
        // layer 45, and no bound keys.
        contentValues.put("element_type", Integer.valueOf(33));
        contentValues.put("element_up_value", "");
        contentValues.put("element_down_value", "");
        contentValues.put("element_left_value", "");
        contentValues.put("element_right_value", "");
        contentValues.put("element_middle_value", "");
        contentValues.put("element_sense", 30);
        contentValues.put("element_width", 400);
        contentValues.put("element_height", 400);
        contentValues.put("element_layer", 45);
        contentValues.put("element_central_x", 400);
        contentValues.put("element_central_y", 400);
        contentValues.put("element_radius", 100);
        // Fills element_thick and the three color keys through BitUtils.putInts.
        BitUtils.putInts(5, contentValues, "element_thick", -259487608, "element_color");
        BitUtils.putInts(-268435201, contentValues, "element_pressed_color", 16777215, "element_background_color");
        return contentValues;
    }

    @Override
    public final void drawElement(Canvas canvas) {
        // The background fills the whole view on every draw, whatever the mode.
        this.fillPaint.setColor(this.elementBackgroundColor);
        this.bounds.top = 0.0f;
        this.bounds.left = 0.0f;
        this.bounds.right = getWidth();
        this.bounds.bottom = getHeight();
        canvas.drawRect(this.bounds, this.fillPaint);
        int i = elementController.editMode;
        // In edit modes 2 and 3 the element shows a dashed outline inset 2 px, plus its three
        // circles at the view center, so it can be placed while no touch is active.
        if (i == 2 || i == 3) {
            this.bounds.top = 2.0f;
            this.bounds.left = 2.0f;
            this.bounds.right = getWidth() - 2;
            this.bounds.bottom = getHeight() - 2;
            this.dashPaint.setColor(editColor);
            canvas.drawRect(this.bounds, this.dashPaint);
            this.strokePaint.setStrokeWidth(this.elementThick);
            // The ring uses the pressed color only for a double-tap press (pressState 2); an
            // ordinary press keeps the normal color.
            if (isPressed() && this.pressState != 1) {
                this.strokePaint.setColor(this.elementPressedColor);
            } else {
                this.strokePaint.setColor(this.elementColor);
            }
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.innerRadius, this.strokePaint);
            this.strokePaint.setColor(this.elementColor);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.deadZoneRadius, this.strokePaint);
            this.strokePaint.setColor(this.elementColor);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.outerRadius, this.strokePaint);
        }
        if (isPressed()) {
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(this.elementThick);
            if (isPressed() && this.pressState != 1) {
                this.strokePaint.setColor(this.elementPressedColor);
            } else {
                this.strokePaint.setColor(this.elementColor);
            }
            // While pressed, the ring and dead zone are drawn around the touch-down point rather
            // than the view center.
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.strokePaint);
            this.strokePaint.setColor(this.elementColor);
            canvas.drawCircle(this.centerX, this.centerY, this.deadZoneRadius, this.strokePaint);
            // Ordinal 0 draws the knob resting at the touch-down point. Ordinals 1 and 2 draw it
            // at the dragged knob position in the pressed color.
            int state = BitUtils.toOrdinal(this.touchState);
            if (state == 0) {
                this.strokePaint.setColor(this.elementColor);
                canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, this.strokePaint);
            } else if (state == 1 || state == 2) {
                this.strokePaint.setColor(this.elementPressedColor);
                canvas.drawCircle(this.knobX, this.knobY, this.outerRadius, this.strokePaint);
            }
        }
    }

    @Override
    public final boolean handleTouch(MotionEvent motionEvent) {
        // The center must be set before the deltas below, so a fresh touch starts with distance 0
        // and is never rejected by the innerRadius check.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.centerX = motionEvent.getX();
            this.centerY = motionEvent.getY();
            invalidate();
        }
        // The pressState from before this event is kept, so the double-tap test below can see how
        // the previous touch ended.
        int i = this.pressState;
        // Offset from the touch-down point in screen coordinates, with x growing right and y
        // growing down.
        float x = -(this.centerX - motionEvent.getX());
        this.deltaX = x;
        float y = -(this.centerY - motionEvent.getY());
        this.deltaY = y;
        this.distance = Math.sqrt((x * x) + (y * y));
        float f = this.deltaX;
        float f2 = this.deltaY;
        // Angle of the touch offset around the touch-down point
        double touchAngle = 3.141592653589793d;
        // Axis cases are handled first to avoid dividing by zero. With deltaX 0, a negative deltaY
        // (finger above) gives 0, and anything else gives π, including a zero offset.
        if (f == 0.0f) {
            if (f2 < 0.0f) {
                touchAngle = 0.0d;
            }
        } else if (f2 == 0.0f && f > 0.0f) {
            touchAngle = 4.71238898038469d;
        } else if (f2 == 0.0f && f < 0.0f) {
            touchAngle = 1.5707963267948966d;
        } else if (f > 0.0f) {
            touchAngle = f2 < 0.0f ? Math.atan(-f2 / f) + 4.71238898038469d : 3.141592653589793d + Math.atan(f / f2);
        } else {
            touchAngle = f2 > 0.0f ? Math.atan(f2 / -f) + 1.5707963267948966d : Math.atan(-f / -f2) + 0.0d;
        }
        this.angle = touchAngle;
        // A move beyond the ring is not consumed while the element is not pressed, so other
        // elements can handle it.
        if (this.distance > this.innerRadius && !isPressed()) {
            return false;
        }
        double d = this.distance;
        // Clamping keeps the knob circle within the ring. It also keeps the normalized offsets
        // passed to updateKeyStates within −1..1.
        double maxDistance = this.innerRadius - this.outerRadius;
        if (d > maxDistance) {
            this.distance = maxDistance;
        }
        int actionMasked = motionEvent.getActionMasked();
        ElementListener elementListener = this.listener;
        // 0 is ACTION_DOWN, while 1 (UP) and 3 (CANCEL) release. Other actions, such as moves,
        // keep the current press.
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
                setPressed(false);
            }
        } else {
            this.touchState = 2;
            // A second touch within 350 ms presses the middle key
            if (i != 1 || motionEvent.getEventTime() - this.lastTapTime > 350) {
                this.pressState = 1;
                ElementEditController superPageController = elementListener.owner.elementController;
                superPageController.vibrateFeedback();
            } else {
                this.pressState = 2;
                elementListener.owner.middleKeyBinding.onToggle(true);
            }
            this.lastTapTime = motionEvent.getEventTime();
            setPressed(true);
        }
        long eventTime = motionEvent.getEventTime();
        if (isPressed()) {
            float f3 = this.innerRadius - this.outerRadius;
            // sin(π/2 − angle) is cos(angle) and cos(π/2 − angle) is sin(angle). So the knob sits
            // distance away from the center along the angle. Example: angle 3π/2 (right) gives
            // knobX = centerX + distance.
            double sin = Math.sin(1.5707963267948966d - this.angle) * this.distance;
            double cos = Math.cos(1.5707963267948966d - this.angle) * this.distance;
            float f4 = this.centerX;
            float f5 = this.centerY;
            this.knobX = f4 - ((float) cos);
            this.knobY = f5 - ((float) sin);
            // State 3 sticks for the rest of the press once entered. Before that, it starts after
            // 150 ms or when the drag passes the dead zone, so a quick tap inside the dead zone
            // fires no direction.
            this.touchState = (this.touchState == 3 || eventTime - this.lastTapTime > 150 || this.distance > ((double) this.deadZoneRadius)) ? 3 : 2;
            if (this.touchState == 3) {
                // The arguments are the horizontal offset (+ right) and vertical offset (+ up),
                // each divided by the maximum drag distance f3.
                updateKeyStates(-(((float) cos) / f3), ((float) sin) / f3);
            }
        } else {
            this.touchState = 1;
            // On release the middle binding gets onToggle(false) even when it was never pressed.
            // Zero offsets release every held direction as long as elementSense is above zero.
            elementListener.owner.middleKeyBinding.onToggle(false);
            updateKeyStates(0.0f, 0.0f);
        }
        invalidate();
        return true;
    }

    @Override
    public SuperPageLayout getInfoPage() {
        // The page is inflated once and cached. The central X/Y seekbars are kept in fields so
        // refreshInfoPage can update them without looking them up.
        if (this.pageLayout == null) {
            SuperPageLayout superPageLayout = (SuperPageLayout) LayoutInflater.from(getContext()).inflate(R.layout.page_invisible_digital_stick_clean, null);
            this.pageLayout = superPageLayout;
            this.centralXSeekbar = (NumberSeekbar) superPageLayout.findViewById(R.id.page_invisible_digital_stick_central_x);
            this.centralYSeekbar = (NumberSeekbar) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_central_y);
        }
        NumberSeekbar invisibleDigitalStickWidthSeekbar = (NumberSeekbar) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_width);
        NumberSeekbar invisibleDigitalStickHeightSeekbar = (NumberSeekbar) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_height);
        NumberSeekbar invisibleDigitalStickRadius = (NumberSeekbar) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_radius);
        TextView invisibleDigitalStickMiddleValue = (TextView) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_middle_value);
        TextView invisibleDigitalStickUpValue = (TextView) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_up_value);
        TextView invisibleDigitalStickDownValue = (TextView) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_down_value);
        TextView invisibleDigitalStickLeftValue = (TextView) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_left_value);
        TextView invisibleDigitalStickRightValue = (TextView) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_right_value);
        NumberSeekbar invisibleDigitalStickSenseSeekbar = (NumberSeekbar) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_sense);
        NumberSeekbar invisibleDigitalStickThickSeekbar = (NumberSeekbar) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_thick);
        NumberSeekbar invisibleDigitalStickLayer = (NumberSeekbar) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_layer);
        ElementEditText invisibleDigitalStickNormalColor = (ElementEditText) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_normal_color);
        ElementEditText invisibleDigitalStickPressedColor = (ElementEditText) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_pressed_color);
        ElementEditText invisibleDigitalStickBackgroundColor = (ElementEditText) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_background_color);
        Button copyButton = (Button) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_copy);
        Button deleteButton = (Button) this.pageLayout.findViewById(R.id.page_invisible_digital_stick_delete);
        // Each key field shows its text resolved through valueResolver. ClickListener codes 2 to 6
        // map to middle, up, down, left and right in that order.
        invisibleDigitalStickMiddleValue.setText(this.valueResolver.getTextOrDefault(this.middleValue));
        invisibleDigitalStickMiddleValue.setOnClickListener(new ClickListener(this, 2));
        invisibleDigitalStickUpValue.setText(this.valueResolver.getTextOrDefault(this.upValue));
        invisibleDigitalStickUpValue.setOnClickListener(new ClickListener(this, 3));
        invisibleDigitalStickDownValue.setText(this.valueResolver.getTextOrDefault(this.downValue));
        invisibleDigitalStickDownValue.setOnClickListener(new ClickListener(this, 4));
        invisibleDigitalStickLeftValue.setText(this.valueResolver.getTextOrDefault(this.leftValue));
        invisibleDigitalStickLeftValue.setOnClickListener(new ClickListener(this, 5));
        invisibleDigitalStickRightValue.setText(this.valueResolver.getTextOrDefault(this.rightValue));
        invisibleDigitalStickRightValue.setOnClickListener(new ClickListener(this, 6));
        this.centralXSeekbar.setProgressMin(this.minCentralX);
        this.centralXSeekbar.setProgressMax(this.maxCentralX);
        // Each seekbar gets its current value before its listener is attached.
        this.centralXSeekbar.setValueWithNoCallBack(getElementCentralX());
        this.centralXSeekbar.setOnNumberSeekbarChangeListener(new ValueChangeListener(this, 2));
        this.centralYSeekbar.setProgressMin(this.minCentralY);
        this.centralYSeekbar.setProgressMax(this.maxCentralY);
        this.centralYSeekbar.setValueWithNoCallBack(getElementCentralY());
        this.centralYSeekbar.setOnNumberSeekbarChangeListener(new ElementListener(this, 3));
        invisibleDigitalStickWidthSeekbar.setProgressMax(this.maxWidth);
        invisibleDigitalStickWidthSeekbar.setProgressMin(this.minWidth);
        invisibleDigitalStickWidthSeekbar.setValueWithNoCallBack(getElementWidth());
        // The width and height listeners receive the radius seekbar; the radius maximum is half
        // the smaller side.
        invisibleDigitalStickWidthSeekbar.setOnNumberSeekbarChangeListener(new RangeChangeListener(this, invisibleDigitalStickRadius, 1));
        invisibleDigitalStickHeightSeekbar.setProgressMax(this.maxHeight);
        invisibleDigitalStickHeightSeekbar.setProgressMin(this.minHeight);
        invisibleDigitalStickHeightSeekbar.setValueWithNoCallBack(getElementHeight());
        invisibleDigitalStickHeightSeekbar.setOnNumberSeekbarChangeListener(new RangeChangeListener(this, invisibleDigitalStickRadius, 0));
        invisibleDigitalStickSenseSeekbar.setValueWithNoCallBack(this.elementSense);
        invisibleDigitalStickSenseSeekbar.setOnNumberSeekbarChangeListener(new ElementListener(this, 0));
        // The radius range is 10 up to half of min(width, height). A 400×300 element allows up to
        // 150.
        invisibleDigitalStickRadius.setProgressMax(Math.min(getElementWidth(), getElementHeight()) / 2);
        invisibleDigitalStickRadius.setProgressMin(10);
        invisibleDigitalStickRadius.setValueWithNoCallBack(this.elementRadius);
        invisibleDigitalStickRadius.setOnNumberSeekbarChangeListener(new ValueChangeListener(this, 0));
        invisibleDigitalStickThickSeekbar.setValueWithNoCallBack(this.elementThick);
        invisibleDigitalStickThickSeekbar.setOnNumberSeekbarChangeListener(new ElementListener(this, 1));
        invisibleDigitalStickLayer.setValueWithNoCallBack(elementLayer);
        invisibleDigitalStickLayer.setOnNumberSeekbarChangeListener(new ValueChangeListener(this, 1));
        // Each color editor gets two ColorPropertyAdapter instances with consecutive codes: 0/1
        // for normal, 2/3 for pressed, 4/5 for background.
        ColorFieldBinder.bindColorEditor(this, invisibleDigitalStickNormalColor, new ColorPropertyAdapter(this, 0), new ColorPropertyAdapter(this, 1));
        ColorFieldBinder.bindColorEditor(this, invisibleDigitalStickPressedColor, new ColorPropertyAdapter(this, 2), new ColorPropertyAdapter(this, 3));
        ColorFieldBinder.bindColorEditor(this, invisibleDigitalStickBackgroundColor, new ColorPropertyAdapter(this, 4), new ColorPropertyAdapter(this, 5));
        // ClickListener code 0 serves the copy button and code 1 the delete button.
        copyButton.setOnClickListener(new ClickListener(this, 0));
        deleteButton.setOnClickListener(new ClickListener(this, 1));
        return this.pageLayout;
    }

    @Override
    public final void saveInfo() {
        // Writes the same keys getInitialInfo defines, except element_type, and hands them to the
        // controller under elementId.
        ContentValues contentValues = new ContentValues();
        contentValues.put("element_up_value", this.upValue);
        contentValues.put("element_down_value", this.downValue);
        contentValues.put("element_left_value", this.leftValue);
        contentValues.put("element_right_value", this.rightValue);
        contentValues.put("element_middle_value", this.middleValue);
        contentValues.put("element_sense", Integer.valueOf(this.elementSense));
        contentValues.put("element_width", Integer.valueOf(getElementWidth()));
        contentValues.put("element_height", Integer.valueOf(getElementHeight()));
        contentValues.put("element_central_x", Integer.valueOf(getElementCentralX()));
        contentValues.put("element_central_y", Integer.valueOf(getElementCentralY()));
        contentValues.put("element_radius", Integer.valueOf(this.elementRadius));
        contentValues.put("element_thick", Integer.valueOf(this.elementThick));
        contentValues.put("element_layer", Integer.valueOf(elementLayer));
        contentValues.put("element_color", Integer.valueOf(this.elementColor));
        contentValues.put("element_pressed_color", Integer.valueOf(this.elementPressedColor));
        contentValues.put("element_background_color", Integer.valueOf(this.elementBackgroundColor));
        elementController.updateElement(elementId, contentValues);
    }

    @Override
    public final void refreshInfoPage() {
        // Does nothing until getInfoPage has run, because the seekbar fields are null before then.
        if (this.pageLayout != null) {
            this.centralXSeekbar.setValueWithNoCallBack(getElementCentralX());
            this.centralYSeekbar.setValueWithNoCallBack(getElementCentralY());
        }
    }

    /**
     * f is the horizontal offset and f2 the vertical one, each normalized to about −1..1. Each
     * direction has a threshold of ±elementSense/100, so a diagonal can hold two keys at once.
     * Example: sense 30 with f = 0.5 presses right, while f = 0.2 releases it. An offset exactly
     * at a threshold changes nothing.
     */
    public final void updateKeyStates(float f, float f2) {
        // The pressed flags and bindings read here are those of the listener's owner element.
        ElementType33 owner = this.listener.owner;
        float f3 = -owner.elementSense;
        double d = f3 * 0.01d;
        // Left presses when f drops below −sense/100 and releases once f rises above it.
        if (((double) f) < d && !owner.leftPressed) {
            owner.leftKeyBinding.onToggle(true);
            owner.leftPressed = true;
        } else if (f > d && owner.leftPressed) {
            owner.leftKeyBinding.onToggle(false);
            owner.leftPressed = false;
        }
        double d2 = owner.elementSense * 0.01d;
        if (f > d2 && !owner.rightPressed) {
            owner.rightKeyBinding.onToggle(true);
            owner.rightPressed = true;
        } else if (f < d2 && owner.rightPressed) {
            owner.rightKeyBinding.onToggle(false);
            owner.rightPressed = false;
        }
        float f4 = -owner.elementSense;
        double d3 = f4 * 0.01d;
        // Positive f2 means up, because handleTouch passes cos(angle), and up is angle 0.
        if (f2 < d3 && !owner.downPressed) {
            owner.downKeyBinding.onToggle(true);
            owner.downPressed = true;
        } else if (f2 > d3 && owner.downPressed) {
            owner.downKeyBinding.onToggle(false);
            owner.downPressed = false;
        }
        double d4 = owner.elementSense * 0.01d;
        if (f2 > d4 && !owner.upPressed) {
            owner.upKeyBinding.onToggle(true);
            owner.upPressed = true;
        } else if (f2 < d4 && owner.upPressed) {
            owner.upKeyBinding.onToggle(false);
            owner.upPressed = false;
        }
    }

    public void setElementBackgroundColor(int i) {
        this.elementBackgroundColor = i;
        invalidate();
    }

    /**
     * elementSense sets both the drawn dead-zone radius and the direction thresholds in
     * updateKeyStates.
     */
    public void setElementDeadZoneRadius(int i) {
        this.elementSense = i;
        this.deadZoneRadius = percentOf(this.elementRadius, i);
        invalidate();
    }

    /**
     * Reparsing replaces the binding, so the next toggle uses the new key.
     */
    public void setElementDownValue(String str) {
        this.downValue = str;
        this.downKeyBinding = elementController.parseKeyBinding(str);
    }

    public void setElementLeftValue(String str) {
        this.leftValue = str;
        this.leftKeyBinding = elementController.parseKeyBinding(str);
    }

    public void setElementMiddleValue(String str) {
        this.middleValue = str;
        this.middleKeyBinding = elementController.parseKeyBinding(str);
    }

    public void setElementNormalColor(int i) {
        this.elementColor = i;
        invalidate();
    }

    public void setElementPressedColor(int i) {
        this.elementPressedColor = i;
        invalidate();
    }

    /**
     * Recomputes all three radii from the new radius with the current thickness and sense,
     * matching the constructor.
     */
    public void setElementRadius(int i) {
        this.elementRadius = i;
        float f = i;
        this.innerRadius = percentOf(f, 100.0f) - (this.elementThick * 2);
        this.deadZoneRadius = percentOf(f, this.elementSense);
        this.outerRadius = percentOf(f, 20.0f);
        invalidate();
    }

    public void setElementRightValue(String str) {
        this.rightValue = str;
        this.rightKeyBinding = elementController.parseKeyBinding(str);
    }

    /**
     * Changes the stroke width used in drawElement.
     */
    public void setElementThick(int i) {
        this.elementThick = i;
        invalidate();
    }

    public void setElementUpValue(String str) {
        this.upValue = str;
        this.upKeyBinding = elementController.parseKeyBinding(str);
    }
}
