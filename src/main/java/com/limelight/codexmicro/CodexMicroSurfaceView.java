/*
 * Draws a square control pad on a white background. It has an outer shell with an accent-coloured
 * glow, an inner plate with screws and printed text, and a 4x4 grid holding six agent keys, a
 * dial, a joystick, four icon keys, a profile knob, a wide mic key and a status line. State
 * arrives through setAgentStates, setControlPressed, setActiveProfile, setControlsEnabled and the
 * public fields, and onDraw reads it on the next frame. onDraw picks an accent colour and pulse
 * level from the pressed controls, two time windows and the selected key, then paints with one
 * shared Paint that resetPaint clears between steps. While attached, each onDraw schedules the
 * next frame, so the pulses animate without outside calls.
 */
package com.limelight.codexmicro;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ButtonKind;
import unnamed.Comparisons;
import unnamed.CollectionUtils;
import unnamed.DefaultsMarker;
import unnamed.ErrorReporter;
import unnamed.FormatUtils;
import unnamed.Gf163Math;
import unnamed.GestureEvent;
import unnamed.IntRange;
import unnamed.MathUtils;
import unnamed.ProgressionIterator;

public final class CodexMicroSurfaceView extends View {

    /**
     * The four states that count as needing attention: when no agent key is selected, the status
     * line reports the first agent, by index, whose state is in this set.
     */
    public static final Set attentionStates = Gf163Math.setOf(new String[]{"thinking", "complete", "needs", "error"});

    /**
     * Chooses between the per-state status label and colour (true) and defaultStatusLabel with the
     * fixed grey dot (false) in onDraw.
     */
    public boolean connected;

    /**
     * Wall-clock deadline in milliseconds for the state-change highlight; onDraw compares it
     * against System.currentTimeMillis() each frame.
     */
    public long highlightUntil;

    /**
     * Becomes true after the first setAgentStates call, so that call only stores states and a
     * later call can trigger a highlight.
     */
    public boolean initialized;

    /**
     * Profile index kept in 0..2 by setActiveProfile; it picks one of three profile colours and
     * which knob bar is lit, and it is shown 1-based in the status text.
     */
    public int activeProfile;

    /**
     * Wall-clock deadline, 1800 ms after a profile change, during which the frame uses the profile
     * colour and the rotating dashed sweep.
     */
    public long profileSwitchUntil;

    public boolean controlsEnabled;

    /**
     * Single anti-aliased Paint reused by every drawing step; steps that set a shader, shadow or
     * mask filter clear it themselves or through resetPaint.
     */
    public final Paint paint = new Paint(1);

    /**
     * Reused Path for the key icons and joystick arrows; each user resets it before adding
     * segments.
     */
    public final Path path = new Path();

    public final Matrix matrix = new Matrix();

    /**
     * Outer shell rectangle, recomputed at the start of each onDraw from the view size.
     */
    public final RectF bounds = new RectF();

    public final RectF innerRect = new RectF();

    /**
     * Key grid area inside the plate; onDraw sets it before any cellRect call, because cellRect
     * measures every cell from it.
     */
    public final RectF gridRect = new RectF();

    /**
     * Exactly six lowercase state strings, one per agent key, replaced in place by setAgentStates
     * and read by index in onDraw.
     */
    public final ArrayList agentStates;

    /**
     * Controls currently held down, added and removed by setControlPressed; a member is drawn sunk
     * by a few percent of its height and gets a glow.
     */
    public final LinkedHashSet enabledControls;

    /**
     * Index 0..5 of the selected agent key, or -1 for none; set by pressing an agent key and
     * cleared by a profile change.
     */
    public int selectedIndex;

    /**
     * Label shown when disconnected or when the status state has no label of its own.
     */
    public String defaultStatusLabel;

    /**
     * Accent used during the highlight window; it starts as the same value stateColor gives
     * "thinking" and later takes the colour of the most recently changed agent.
     */
    public int currentAccentColor;

    /**
     * Display density, so drawGlow can keep its ring stroke at least 2 dp wide on small views.
     */
    public final float density;

    /**
     * Primary constructor; the other constructors funnel into it after substituting defaults.
     */
    public CodexMicroSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All six agents start as "off", which onDraw renders with a faint halo and a low key
        // tint.
        ArrayList states = new ArrayList(6);
        for (int index = 0; index < 6; index++) {
            states.add("off");
        }
        this.agentStates = states;
        this.enabledControls = new LinkedHashSet();
        this.selectedIndex = -1;
        this.defaultStatusLabel = "\u8fde\u63a5\u4e2d";
        this.currentAccentColor = -7427598;
        this.density = this.getResources().getDisplayMetrics().density;
        // Layer type 1 is the software layer, under which the shadow layers and blur mask filters
        // used throughout onDraw are rendered on shapes.
        this.setLayerType(1, null);
        this.setFocusable(false);
        // Value 2 excludes the view from accessibility, and the view is not focusable either.
        this.setImportantForAccessibility(2);
    }

    /**
     * Linearly interpolates each 8-bit channel, alpha included, from `from` toward `to`. The
     * fraction is first bounded by MathUtils.clamp to 0..1, so blendColors(0, a, b) returns a. For
     * a 0.5 blend of channel 0 toward 255, the result is (255 - 0) * 0.5 + 0 = 127.5, truncated to
     * 127.
     */
    public static int blendColors(float fraction, int from, int to) {
        float amount = MathUtils.clamp(fraction, 0.0F, 1.0F);
        int upperChannels = blendChannel(from, to, amount, 24) << 24 | blendChannel(from, to, amount, 16) << 16 | blendChannel(from, to, amount, 8) << 8;
        return blendChannel(from, to, amount, 0) | upperChannels;
    }

    public static final int blendChannel(int from, int to, float amount, int shift) {
        // The arithmetic shift can carry sign bits for shift 24, but masking with 0xff keeps only
        // the channel byte.
        int fromChannel = from >> shift & 0xff;
        return MathUtils.clamp((int) (((to >> shift & 0xff) - fromChannel) * amount + fromChannel), 0, 255);
    }

    /**
     * Returns a new rectangle for grid cell (row, column) stretched across `span` columns, with
     * the gaps between them included. With cellWidth 100, gap 10, column 1 and span 2, left is
     * grid.left + 110 and the width is 2 * 100 + 10 = 210.
     */
    public static final RectF cellRect(CodexMicroSurfaceView view, float cellWidth, float gap, float cellHeight, int row, int column, int span) {
        RectF grid = view.gridRect;
        float left = (cellWidth + gap) * column + grid.left;
        float top = (cellHeight + gap) * row + grid.top;
        return new RectF(left, top, gap * (span - 1) + (cellWidth * span + left), cellHeight + top);
    }

    /**
     * Maps an agent state to its colour; "off" and any unknown string fall through to the same
     * grey that onDraw uses for the disconnected status dot.
     */
    public static int stateColor(String state) {
        switch (state) {
            case "complete":
                return -7021398;
            case "idle":
                return -526607;
            case "error":
                return -879946;
            case "needs":
                return -796804;
            case "thinking":
                return -7427598;
            default:
                break;
        }
        return -3946287;
    }

    // Sine wave mapped to 0..1 with the given period in seconds.
    public static float pulse(float time, float period) {
        // sin returns -1..1, so adding 1 and halving gives 0..1. At time = period / 4 the sine is
        // 1 and the result is 1.0.
        return MathUtils.clamp(((float) Math.sin(time / period * 3.1415927F * 2.0F) + 1.0F) / 2.0F, 0.0F, 1.0F);
    }

    /**
     * Keeps the RGB bits of `color` and replaces the alpha byte with `alpha`, bounded to 0..255 by
     * MathUtils.clamp before the shift so it cannot spill past 8 bits.
     */
    public static int withAlpha(int color, int alpha) {
        return color & 0xffffff | MathUtils.clamp(alpha, 0, 255) << 24;
    }

    /**
     * Draws one icon key: the shared key base, a recessed face with a radial gradient, an icon
     * chosen by the ButtonKind ordinal, and a glow if the control is pressed. The wide flag
     * switches the corner radius and face to a pill shape based on height, as used by the
     * two-column mic key.
     */
    public final void drawKey(Canvas canvas, RectF rect, GestureEvent control, ButtonKind icon, boolean wide) {
        float radius = wide ? rect.height() * 0.3F : rect.width() * 0.25F;
        drawKeyBase(canvas, rect, radius, enabledControls.contains(control), -1, 0.0F);
        RectF face = new RectF(rect);
        if (enabledControls.contains(control)) {
            // A pressed key's face and icon shift down by the same 4.5% of key height as
            // drawKeyBase shifts the body, so all three layers move together.
            face.offset(0.0F, rect.height() * 0.045F);
        }

        if (wide) {
            face.inset(rect.width() * 0.06F, rect.height() * 0.12F);
        } else {
            face.inset(rect.width() * 0.075F, rect.height() * 0.075F);
        }

        Paint paint = this.paint;
        paint.setShader(new RadialGradient(face.centerX(), face.height() * 0.64F + face.top, face.width() * 0.56F, new int[]{-637534209, -1728908040, -925245978}, new float[]{0.0F, 0.48F, 1.0F}, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        // Half of the shorter side gives fully rounded ends: a capsule for wide keys and a
        // circle-ended square for narrow ones.
        float faceRadius = (wide ? face.height() : face.width()) / 2.0F;
        canvas.drawRoundRect(face, faceRadius, faceRadius, paint);
        paint.setShader(null);

        RectF iconRect = new RectF(rect);
        if (enabledControls.contains(control)) {
            iconRect.offset(0.0F, rect.height() * 0.045F);
        }

        float size = Math.min(iconRect.width(), iconRect.height());
        float centerX = iconRect.centerX();
        float centerY = iconRect.centerY();
        // Icons are stroked, not filled, with stroke width and every coordinate scaled from the
        // smaller side of the key, so they keep their shape at any size.
        resetPaint(Paint.Style.STROKE, -12960446);
        paint.setStrokeWidth(0.032F * size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Path path = this.path;
        path.reset();
        switch (icon.ordinal()) {
            case 0: {
                // Ordinal 0: a closed zig-zag polygon of six points.
                path.moveTo(0.03F * size + centerX, centerY - size * 0.28F);
                float reach = size * 0.2F;
                float middleY = size * 0.02F + centerY;
                path.lineTo(centerX - reach, middleY);
                float notch = 0.04F * size;
                path.lineTo(centerX - notch, middleY);
                path.lineTo(centerX - size * 0.1F, 0.29F * size + centerY);
                float upperY = centerY - size * 0.06F;
                path.lineTo(reach + centerX, upperY);
                path.lineTo(centerX + notch, upperY);
                path.close();
                canvas.drawPath(path, paint);
                break;
            }
            case 1:
                // Ordinal 1: a circle with a two-segment check mark inside.
                canvas.drawCircle(centerX, centerY, size * 0.2F, paint);
                path.moveTo(centerX - size * 0.1F, centerY);
                path.lineTo(centerX - 0.025F * size, size * 0.09F + centerY);
                path.lineTo(size * 0.12F + centerX, centerY - 0.11F * size);
                canvas.drawPath(path, paint);
                break;
            case 2: {
                // Ordinal 2: a circle with two crossing diagonals spanning 0.085 of size each way
                // from the centre.
                canvas.drawCircle(centerX, centerY, size * 0.2F, paint);
                float half = 0.085F * size;
                float top = centerY - half;
                float bottom = centerY + half;
                float left = centerX - half;
                float right = centerX + half;
                canvas.drawLine(left, top, right, bottom, paint);
                canvas.drawLine(right, top, left, bottom, paint);
                break;
            }
            case 3: {
                // Ordinal 3: a left stem that forks into an upper and a lower diagonal, each
                // ending in a right-angle arrowhead at arrowX.
                float stem = size * 0.2F;
                path.moveTo(centerX - stem, centerY);
                float joint = size * 0.02F;
                path.lineTo(centerX - joint, centerY);
                float arrowX = 0.17F * size + centerX;
                float upperY = centerY - size * 0.19F;
                path.lineTo(arrowX, upperY);
                float headOffset = 0.06F * size;
                float headX = centerX + headOffset;
                path.moveTo(headX, upperY);
                path.lineTo(arrowX, upperY);
                path.lineTo(arrowX, centerY - size * 0.08F);
                path.moveTo(centerX + joint, centerY + headOffset);
                float lowerY = stem + centerY;
                path.lineTo(arrowX, lowerY);
                path.moveTo(headX, lowerY);
                path.lineTo(arrowX, lowerY);
                path.lineTo(arrowX, size * 0.09F + centerY);
                canvas.drawPath(path, paint);
                break;
            }
            case 4: {
                // Ordinal 4: an upright capsule, a U-shaped cubic under it, a vertical stem and a
                // horizontal base line.
                float capsuleHalf = 0.075F * size;
                float capsuleTop = 0.18F * size;
                float lowerExtent = 0.09F * size;
                canvas.drawRoundRect(new RectF(centerX - capsuleHalf, centerY - capsuleTop, centerX + capsuleHalf, centerY + lowerExtent), capsuleHalf, capsuleHalf, paint);
                float arcHalf = size * 0.15F;
                float arcLeft = centerX - arcHalf;
                float arcY = size * 0.02F + centerY;
                path.moveTo(arcLeft, arcY);
                float controlY = size * 0.19F + centerY;
                float arcRight = centerX + arcHalf;
                path.cubicTo(arcLeft, controlY, arcRight, controlY, arcRight, arcY);
                path.moveTo(centerX, centerY + capsuleTop);
                float standY = size * 0.28F + centerY;
                path.lineTo(centerX, standY);
                path.moveTo(centerX - lowerExtent, standY);
                path.lineTo(centerX + lowerExtent, standY);
                canvas.drawPath(path, paint);
                break;
            }
            case 5: {
                // Ordinal 5: a closed loop of five cubic curves that ends at its start point, then
                // a chevron and an underline inside it.
                float unit = size * 0.205F;
                float sideOffset = 0.92F * unit;
                float startX = centerX - sideOffset;
                float startY = centerY - 0.15F * unit;
                path.moveTo(startX, startY);
                float offset68 = 0.68F * unit;
                float offset112 = 1.12F * unit;
                float offset08 = 0.08F * unit;
                path.cubicTo(centerX - 1.15F * unit, centerY - offset68, centerX - 0.52F * unit, centerY - offset112,
                        centerX - offset08, centerY - 0.9F * unit);
                float offset118 = 1.18F * unit;
                float rightX = centerX + sideOffset;
                path.cubicTo(0.27F * unit + centerX, centerY - offset118, rightX, centerY - 0.74F * unit,
                        0.83F * unit + centerX, centerY - unit * 0.25F);
                path.cubicTo(1.17F * unit + centerX, 0.05F * unit + centerY, rightX, 0.75F * unit + centerY,
                        0.42F * unit + centerX, 0.72F * unit + centerY);
                float cursorLeft = centerX + offset08;
                path.cubicTo(cursorLeft, centerY + offset112, centerX - 0.64F * unit, 0.91F * unit + centerY, centerX - offset68,
                        0.43F * unit + centerY);
                path.cubicTo(centerX - offset112, 0.31F * unit + centerY, centerX - offset118, centerY - 0.02F * unit, startX,
                        startY);
                path.close();
                canvas.drawPath(path, paint);
                float chevronX = centerX - 0.38F * unit;
                float chevronHalf = 0.2F * unit;
                float chevronTip = centerX - unit * 0.12F;
                canvas.drawLine(chevronX, centerY - chevronHalf, chevronTip, centerY, paint);
                canvas.drawLine(chevronTip, centerY, chevronX, centerY + chevronHalf, paint);
                float cursorY = 0.22F * unit + centerY;
                canvas.drawLine(cursorLeft, cursorY, unit * 0.39F + centerX, cursorY, paint);
                break;
            }
            default:
                // For an ordinal outside 0..5 the reporter is called and the method returns early,
                // so no glow is drawn.
                ErrorReporter.noWhenBranchMatched();
                return;
        }

        // Restores the default cap and join after the rounded icon strokes.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeJoin(Paint.Join.MITER);
        if (enabledControls.contains(control)) {
            drawGlow(canvas, rect, control == GestureEvent.MIC ? -11079750 : -3682341, radius);
        }
    }

    /**
     * Draws the raised body shared by all keys. First comes a shadowed fill, then a diagonal
     * gradient whose middle stop is the base colour moved toward `tint` by `tintAmount`, then a
     * thin light outline. With tintAmount 0, as drawKey passes, blendColors returns the base
     * colour unchanged.
     */
    public final void drawKeyBase(Canvas canvas, RectF rect, float radius, boolean pressed, int tint, float tintAmount) {
        RectF body = new RectF(rect);
        if (pressed) {
            body.offset(0.0F, rect.height() * 0.045F);
        }

        resetPaint(Paint.Style.FILL, -394500);
        Paint paint = this.paint;
        // The shadow falls downward by 6% of key height; it is cleared before the gradient pass so
        // only the first fill casts it.
        paint.setShadowLayer(rect.width() * 0.065F, 0.0F, rect.height() * 0.06F, 1714568272);
        canvas.drawRoundRect(body, radius, radius, paint);
        paint.clearShadowLayer();
        paint.setShader(new LinearGradient(body.left, body.top, body.right, body.bottom, new int[]{-1, blendColors(tintAmount, -460292, tint), -1644049}, new float[]{0.0F, 0.55F, 1.0F}, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(body, radius, radius, paint);
        paint.setShader(null);
        resetPaint(Paint.Style.STROKE, -939524097);
        // The outline never drops below 1 px, so it stays visible on very small keys.
        paint.setStrokeWidth(Math.max(1.0F, rect.width() * 0.008F));
        canvas.drawRoundRect(body, radius, radius, paint);
    }

    /**
     * Strokes a ring 1.4% larger than `rect` in a colour mixed 45% toward white, with a soft
     * shadow in the original colour; it marks pressed controls and the selected agent key.
     */
    public final void drawGlow(Canvas canvas, RectF rect, int color, float radius) {
        RectF ring = new RectF(rect);
        ring.inset(-rect.width() * 0.014F, -rect.height() * 0.014F);
        resetPaint(Paint.Style.STROKE, withAlpha(blendColors(0.45F, color, -1), 220));
        Paint paint = this.paint;
        // Stroke width is the larger of 2 dp and 1.8% of the width, so the ring stays visible on
        // small keys.
        paint.setStrokeWidth(Math.max(density * 2.0F, rect.width() * 0.018F));
        paint.setShadowLayer(rect.width() * 0.065F, 0.0F, 0.0F, withAlpha(color, 150));
        float ringRadius = radius * 1.05F;
        canvas.drawRoundRect(ring, ringRadius, ringRadius, paint);
        paint.clearShadowLayer();
    }

    public final void drawScrew(Canvas canvas, float x, float y, float radius) {
        // The gradient centre is shifted up and left of the screw centre for a lit-from-above
        // look; null positions spread the three colours evenly.
        RadialGradient gradient = new RadialGradient(x - 0.3F * radius, y - 0.35F * radius, 1.45F * radius,
                new int[]{-8946815, -13355204, -14671065}, null, Shader.TileMode.CLAMP);
        Paint paint = this.paint;
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
        paint.setShader(null);
        resetPaint(Paint.Style.STROKE, -15263460);
        paint.setStrokeWidth(Math.max(1.0F, 0.2F * radius));
        // Two crossing lines form the slot, each reaching 38% of the radius from the centre.
        float slot = radius * 0.38F;
        canvas.drawLine(x - slot, y, x + slot, y, paint);
        canvas.drawLine(x, y - slot, x, y + slot, paint);
    }

    /**
     * Paint.reset clears shader, shadow, mask filter, path effect, typeface and text settings, so
     * each drawing step starts clean. Anti-aliasing is then turned back on because reset drops the
     * constructor flag.
     */
    public final void resetPaint(Paint.Style style, int color) {
        Paint paint = this.paint;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setColor(color);
    }

    /**
     * Records a press or release. A press of a control with ordinal 0..5, the six agent keys, also
     * selects that key. Releasing never clears the selection.
     */
    public final void setControlPressed(GestureEvent control, boolean pressed) {
        if (pressed) {
            enabledControls.add(control);
        } else {
            enabledControls.remove(control);
        }

        if (pressed) {
            int ordinal = control.ordinal();
            if (ordinal >= 0 && ordinal <= 5) {
                selectedIndex = control.ordinal();
            }
        }

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole view white first, including the side bands left when the view is not
        // square.
        canvas.drawColor(-1);
        float size = Math.min(this.getWidth(), this.getHeight());
        // Returns on a zero or one-pixel view before any geometry is derived, since the insets
        // below would collapse or invert.
        if (size <= 1.0F) {
            return;
        }

        // The pad is the largest centred square; offsetX and offsetY split the leftover space on
        // the longer axis evenly.
        float offsetX = (this.getWidth() - size) / 2.0F;
        float offsetY = (this.getHeight() - size) / 2.0F;
        float margin = size * 0.034F;
        RectF bounds = this.bounds;
        bounds.set(offsetX + margin, offsetY + margin, offsetX + size - margin, offsetY + size - margin);
        float cornerRadius = bounds.width() * 0.175F;
        long now = System.currentTimeMillis();
        // Taking the time modulo one hour keeps the seconds value small enough for float precision
        // in the pulse sine; a value of 3,725,500 ms becomes 125.5 s.
        float seconds = (now % 3600000L) / 1000.0F;
        boolean micPressed = enabledControls.contains(GestureEvent.MIC);
        boolean switchingProfile = now < profileSwitchUntil;
        boolean highlighting = now < highlightUntil;

        int accent;
        // Base accent is the selected agent's state colour, or a fixed neutral colour when nothing
        // is selected.
        if (selectedIndex >= 0 && selectedIndex < 6) {
            accent = stateColor((String) agentStates.get(selectedIndex));
        } else {
            accent = -4401153;
        }

        // Overrides in priority order: a held mic, then a profile switch, then a state-change
        // highlight, and finally, with no selection, a 42% blend of the neutral colour toward the
        // profile colour.
        if (micPressed) {
            accent = -11079750;
        } else if (switchingProfile) {
            int profile = activeProfile;
            // Profile colours: 1 and 2 each have their own value and every other value, in
            // practice 0, uses the third.
            accent = profile != 1 ? profile != 2 ? -8869889 : -25231 : -3764993;
        } else if (highlighting) {
            accent = currentAccentColor;
        } else if (selectedIndex < 0) {
            int profile = activeProfile;
            accent = blendColors(0.42F, -4401153, profile != 1 ? profile != 2 ? -8869889 : -25231 : -3764993);
        }

        float glow;
        // Each mode pulses at its own rate and in its own range. For example, the mic glow swings
        // between 0.82 and 1.0 every 0.72 s, while the idle pad dims to 0.25..0.45 over 4.8 s.
        if (micPressed) {
            glow = pulse(seconds, 0.72F) * 0.18F + 0.82F;
        } else if (switchingProfile) {
            glow = pulse(seconds, 0.88F) * 0.22F + 0.78F;
        } else if (highlighting) {
            glow = pulse(seconds, 1.15F) * 0.24F + 0.76F;
        } else if (selectedIndex >= 0) {
            glow = pulse(seconds, 3.2F) * 0.34F + 0.58F;
        } else {
            glow = pulse(seconds, 4.8F) * 0.2F + 0.25F;
        }

        // The glow ring sits 1.25% outside the shell on each side and is drawn twice: first wide
        // and blurred, then thin and sharper.
        RectF glowRect = new RectF(bounds);
        glowRect.inset(-bounds.width() * 0.0125F, -bounds.height() * 0.0125F);
        // Alpha scales with glow, so a glow of 0.5 gives alpha 40 for the blurred pass and 105 for
        // the sharp pass.
        resetPaint(Paint.Style.STROKE, withAlpha(accent, (int) (80.0F * glow)));
        Paint paint = this.paint;
        paint.setStrokeWidth(bounds.width() * 0.02F);
        paint.setMaskFilter(new BlurMaskFilter(bounds.width() * 0.023F, BlurMaskFilter.Blur.NORMAL));
        float glowRadius = 1.06F * cornerRadius;
        canvas.drawRoundRect(glowRect, glowRadius, glowRadius, paint);
        resetPaint(Paint.Style.STROKE, withAlpha(accent, (int) (210.0F * glow)));
        paint.setStrokeWidth(bounds.width() * 0.0055F);
        // The sweep replaces the flat accent only when the mic is not held, because the mic accent
        // takes priority.
        if ((highlighting || switchingProfile) && !micPressed) {
            // Rotating dashed sweep while a profile switch or state change is being highlighted.
            int dim = withAlpha(accent, 35);
            int bright = blendColors(0.58F, accent, -1);
            int[] colors = {dim, bright, dim, bright, dim, bright, dim, bright, dim};
            Shader shader = new SweepGradient(glowRect.centerX(), glowRect.centerY(), colors,
                    new float[]{0.0F, 0.11F, 0.23F, 0.36F, 0.48F, 0.61F, 0.73F, 0.86F, 1.0F});
            Matrix matrix = this.matrix;
            matrix.reset();
            // The sweep rotates 200 degrees per second. The modulo keeps the angle in 0..360.
            matrix.setRotate(200.0F * seconds % 360.0F, glowRect.centerX(), glowRect.centerY());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }

        // A coloured shadow gives the thin ring its halo; the shader is removed afterwards so the
        // following shell fill is not swept.
        paint.setShadowLayer(bounds.width() * 0.014F, 0.0F, 0.0F, withAlpha(accent, 175));
        canvas.drawRoundRect(glowRect, glowRadius, glowRadius, paint);
        paint.clearShadowLayer();
        paint.setShader(null);

        // A blurred oval straddling the bottom edge, inset 19% from each side, casts a faint
        // coloured pool under the pad that follows the glow level.
        resetPaint(Paint.Style.FILL, withAlpha(-11079750, (int) (42.0F * glow)));
        paint.setMaskFilter(new BlurMaskFilter(bounds.width() * 0.045F, BlurMaskFilter.Blur.NORMAL));
        canvas.drawOval(new RectF(bounds.width() * 0.19F + bounds.left, bounds.bottom - bounds.height() * 0.035F, bounds.right - bounds.width() * 0.19F, bounds.height() * 0.04F + bounds.bottom), paint);
        paint.setMaskFilter(null);
        // The white fill carries the drop shadow and the gradient pass on top of it carries none,
        // the same two-pass pattern as drawKeyBase.
        resetPaint(Paint.Style.FILL, -1);
        paint.setShadowLayer(bounds.width() * 0.038F, 0.0F, bounds.height() * 0.024F, 1294348872);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        paint.clearShadowLayer();
        paint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, new int[]{-100663297, -554173955, -873927178}, new float[]{0.0F, 0.48F, 1.0F}, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        paint.setShader(null);
        // A thin light stroke 1.05% inside the shell edge acts as a bevel; its radius is scaled by
        // 0.955 to follow the smaller rectangle.
        RectF bevel = new RectF(bounds);
        bevel.inset(bounds.width() * 0.0105F, bounds.height() * 0.0105F);
        resetPaint(Paint.Style.STROKE, -1459617793);
        paint.setStrokeWidth(Math.max(1.0F, bounds.width() * 0.0015F));
        float bevelRadius = cornerRadius * 0.955F;
        canvas.drawRoundRect(bevel, bevelRadius, bevelRadius, paint);

        // The plate is inset 5.7% of the shell width on every side and is stored in innerRect,
        // which later layout measures from.
        float plateInset = bounds.width() * 0.057F;
        RectF plate = this.innerRect;
        plate.set(bounds.left + plateInset, bounds.top + plateInset, bounds.right - plateInset, bounds.bottom - plateInset);
        float plateRadius = plate.width() * 0.11F;
        resetPaint(Paint.Style.FILL, -526086);
        paint.setShadowLayer(bounds.width() * 0.02F, 0.0F, bounds.height() * 0.009F, 1026702416);
        canvas.drawRoundRect(plate, plateRadius, plateRadius, paint);
        paint.clearShadowLayer();
        paint.setShader(new LinearGradient(plate.left, plate.top, plate.right, plate.bottom, new int[]{-1, -591879, -1183499}, new float[]{0.0F, 0.68F, 1.0F}, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(plate, plateRadius, plateRadius, paint);
        paint.setShader(null);
        resetPaint(Paint.Style.STROKE, 714514092);
        paint.setStrokeWidth(Math.max(1.0F, plate.width() * 0.0015F));
        canvas.drawRoundRect(plate, plateRadius, plateRadius, paint);

        // Screw radius and insets scale with the plate, placing one screw in each corner.
        float screwRadius = plate.width() * 0.011F;
        float screwInsetX = plate.width() * 0.046F;
        float screwInsetY = plate.height() * 0.046F;
        drawScrew(canvas, plate.left + screwInsetX, plate.top + screwInsetY, screwRadius);
        drawScrew(canvas, plate.right - screwInsetX, plate.top + screwInsetY, screwRadius);
        drawScrew(canvas, plate.left + screwInsetX, plate.bottom - screwInsetY, screwRadius);
        drawScrew(canvas, plate.right - screwInsetX, plate.bottom - screwInsetY, screwRadius);

        // Small monospace text is drawn rotated -90 degrees along the left edge and +90 degrees
        // along the right. Each rotation is pivoted at the text origin and wrapped in save/restore
        // so the canvas returns to upright.
        resetPaint(Paint.Style.FILL, -6643541);
        paint.setTypeface(Typeface.create("monospace", 0));
        paint.setTextSize(plate.width() * 0.014F);
        paint.setLetterSpacing(0.14F);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.rotate(-90.0F, plate.width() * 0.03F + plate.left, plate.centerY());
        canvas.drawText("WORK LOUDER | OPENAI  2026", plate.width() * 0.03F + plate.left, plate.centerY(), paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(90.0F, plate.right - plate.width() * 0.03F, plate.centerY());
        canvas.drawText("YOU CAN JUST BUILD THINGS", plate.right - plate.width() * 0.03F, plate.centerY(), paint);
        canvas.restore();
        paint.setLetterSpacing(0.0F);
        paint.setTextSize(plate.width() * 0.03F);
        paint.setTypeface(Typeface.create("sans-serif-light", 0));
        // A single arrow glyph centred near the top edge of the plate.
        canvas.drawText("\u2191", plate.centerX(), plate.height() * 0.043F + plate.top, paint);

        // Two rows of six dots near the bottom right, with the second row shifted right and down
        // to give a staggered pattern.
        resetPaint(Paint.Style.FILL, 1835363448);
        float dotRadius = plate.width() * 0.0012F;
        float dotsLeft = plate.right - plate.width() * 0.245F;
        float dotsTop = plate.bottom - plate.height() * 0.027F;
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 6; column++) {
                float dotX = plate.width() * column * 0.018F + dotsLeft;
                float rowOffset = row;
                canvas.drawCircle(plate.width() * rowOffset * 0.007F + dotX, plate.height() * rowOffset * 0.008F + dotsTop, dotRadius, paint);
            }
        }

        // The key grid is inset a further 7.4% of the plate width; cellRect reads this rectangle.
        float gridInset = plate.width() * 0.074F;
        RectF grid = this.gridRect;
        grid.set(plate.left + gridInset, plate.top + gridInset, plate.right - gridInset, plate.bottom - gridInset);
        float gap = grid.width() * 0.034F;
        float totalGap = 3.0F * gap;
        // Three gaps separate four rows and four columns. On a 400 px square grid the gap is 13.6,
        // so each cell is (400 - 40.8) / 4 = 89.8 px.
        float cellHeight = (grid.height() - totalGap) / 4.0F;
        float cellWidth = (grid.width() - totalGap) / 4.0F;
        // Agent keys 0 and 1 sit in row 0, columns 1 and 2; keys 2 through 5 fill row 1. Halos,
        // bases and LEDs below share this order.
        RectF[] agentKeys = {cellRect(this, cellWidth, gap, cellHeight, 0, 1, 1), cellRect(this, cellWidth, gap, cellHeight, 0, 2, 1),
                cellRect(this, cellWidth, gap, cellHeight, 1, 0, 1), cellRect(this, cellWidth, gap, cellHeight, 1, 1, 1),
                cellRect(this, cellWidth, gap, cellHeight, 1, 2, 1), cellRect(this, cellWidth, gap, cellHeight, 1, 3, 1)};

        // Pulsing halos behind the agent keys; each state pulses at its own rate.
        for (int index = 0; index < 6; index++) {
            RectF key = agentKeys[index];
            String state = (String) agentStates.get(index);
            int color = stateColor(state);
            // The clock is read again per key, so halos use the same one-hour modulo as the frame
            // pulse.
            float time = (System.currentTimeMillis() % 3600000L) / 1000.0F;
            float period;
            switch (state) {
                case "complete":
                    period = 2.6F;
                    break;
                case "idle":
                    period = 3.8F;
                    break;
                case "error":
                    period = 1.5F;
                    break;
                case "needs":
                    period = 1.15F;
                    break;
                case "thinking":
                    period = 1.9F;
                    break;
                default:
                    period = 4.8F;
                    break;
            }
            // A 0.6 s phase step per index keeps keys in the same state from pulsing in unison.
            float phase = index * 0.6F;
            float level;
            // An "off" key gets a fixed dim level of 0.08; every other state ranges 0.34..1.0.
            if (!state.equals("off")) {
                level = pulse(time + phase, period) * 0.66F + 0.34F;
            } else {
                level = 0.08F;
            }
            // The halo radius grows with the level, from 0.76 to 0.82 of the key width, and is
            // blurred by 9% of the width so it reads as light behind the key.
            float haloRadius = (0.06F * level + 0.76F) * key.width();
            int[] haloColors = {withAlpha(color, (int) (190.0F * level)), withAlpha(color, (int) (82.0F * level)), 0};
            paint.setShader(new RadialGradient(key.centerX(), key.centerY(), haloRadius, haloColors, new float[]{0.0F, 0.4F, 1.0F}, Shader.TileMode.CLAMP));
            paint.setStyle(Paint.Style.FILL);
            paint.setMaskFilter(new BlurMaskFilter(key.width() * 0.09F, BlurMaskFilter.Blur.NORMAL));
            canvas.drawCircle(key.centerX(), key.centerY(), haloRadius, paint);
            paint.setShader(null);
            paint.setMaskFilter(null);
        }

        // The dial fills cell (0, 0) at 49% of its smaller side and drops 3.5% of the cell height
        // while pressed.
        RectF dialCell = cellRect(this, cellWidth, gap, cellHeight, 0, 0, 1);
        float dialRadius = Math.min(dialCell.width(), dialCell.height()) * 0.49F;
        float dialX = dialCell.centerX();
        float dialY = dialCell.centerY() + (enabledControls.contains(GestureEvent.DIAL) ? dialCell.height() * 0.035F : 0.0F);
        resetPaint(Paint.Style.FILL, -1);
        paint.setShadowLayer(dialRadius * 0.18F, 0.0F, dialRadius * 0.11F, 1714568272);
        canvas.drawCircle(dialX, dialY, dialRadius, paint);
        paint.clearShadowLayer();
        float dialTop = dialY - dialRadius;
        float dialBottom = dialY + dialRadius;
        paint.setShader(new LinearGradient(dialX, dialTop, dialX, dialBottom, new int[]{-1117706, -1, -526085}, new float[]{0.0F, 0.48F, 1.0F}, Shader.TileMode.CLAMP));
        canvas.drawCircle(dialX, dialY, dialRadius, paint);
        paint.setShader(null);
        resetPaint(Paint.Style.STROKE, 1150590123);
        paint.setStrokeWidth(Math.max(1.0F, 0.012F * dialRadius));
        canvas.drawCircle(dialX, dialY, dialRadius, paint);
        float dialLine = 0.98F * dialRadius;
        canvas.drawLine(dialX - dialLine, dialY, dialX + dialLine, dialY, paint);
        if (enabledControls.contains(GestureEvent.DIAL)) {
            // Glow on the pressed dial uses the same value stateColor gives "thinking".
            drawGlow(canvas, new RectF(dialX - dialRadius, dialTop, dialX + dialRadius, dialBottom), -7427598, dialRadius);
        }

        for (int index = 0; index < 6; index++) {
            RectF key = agentKeys[index];
            // The first six GestureEvent constants are taken, in order, as the controls of agent
            // keys 0..5, matching the ordinal check in setControlPressed.
            GestureEvent control = GestureEvent.values()[index];
            String state = (String) agentStates.get(index);
            int color = stateColor(state);
            float keyRadius = key.width() * 0.25F;
            // The key body is tinted 18% toward the state colour, or only 4% when off.
            drawKeyBase(canvas, key, keyRadius, enabledControls.contains(control), color, state.equals("off") ? 0.04F : 0.18F);
            float ledRadius = key.width() * 0.105F;
            float ledHighlightX = key.centerX() - ledRadius * 0.24F;
            float ledHighlightY = key.centerY() - ledRadius * 0.28F;
            // The LED gradient runs from the state colour lightened toward white to two fixed
            // darker stops, with a coloured shadow for a lit effect.
            int[] ledColors = {blendColors(0.28F, color, -1), -5327424, -9274487};
            paint.setShader(new RadialGradient(ledHighlightX, ledHighlightY, ledRadius * 1.55F, ledColors, new float[]{0.0F, 0.52F, 1.0F}, Shader.TileMode.CLAMP));
            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer(0.45F * ledRadius, 0.0F, ledRadius * 0.16F, withAlpha(color, 120));
            canvas.drawCircle(key.centerX(), key.centerY(), ledRadius, paint);
            paint.clearShadowLayer();
            paint.setShader(null);
            // Only the selected agent key gets the ring, in its state colour.
            if (this.selectedIndex == index) {
                drawGlow(canvas, key, color, keyRadius);
            }
        }

        // The joystick occupies cell (0, 3): a dashed rounded well, a dark stick that drops when
        // pressed, and four small triangles.
        RectF joystickCell = cellRect(this, cellWidth, gap, cellHeight, 0, 3, 1);
        RectF joystickWell = new RectF(joystickCell);
        joystickWell.inset(joystickCell.width() * 0.045F, joystickCell.height() * 0.045F);
        resetPaint(Paint.Style.STROKE, 1284084643);
        paint.setStrokeWidth(Math.max(1.0F, joystickCell.width() * 0.006F));
        paint.setPathEffect(new DashPathEffect(new float[]{joystickCell.width() * 0.025F, joystickCell.width() * 0.022F}, 0.0F));
        canvas.drawRoundRect(joystickWell, joystickWell.width() * 0.25F, joystickWell.width() * 0.25F, paint);
        paint.setPathEffect(null);
        float stickRadius = Math.min(joystickCell.width(), joystickCell.height()) * 0.34F;
        float stickX = joystickCell.centerX();
        float stickY = joystickCell.centerY() + (enabledControls.contains(GestureEvent.JOYSTICK) ? joystickCell.height() * 0.025F : 0.0F);
        paint.setShader(new RadialGradient(stickX - 0.32F * stickRadius, stickY - 0.38F * stickRadius, stickRadius * 1.45F, new int[]{-10460053, -14407892, -16250613}, new float[]{0.0F, 0.48F, 1.0F}, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(stickRadius * 0.18F, 0.0F, 0.1F * stickRadius, 1999780944);
        canvas.drawCircle(stickX, stickY, stickRadius, paint);
        paint.clearShadowLayer();
        paint.setShader(null);
        resetPaint(Paint.Style.FILL, 1842928866);
        float[] arrowAngles = {45.0F, 135.0F, 225.0F, 315.0F};
        for (int index = 0; index < 4; index++) {
            float angle = arrowAngles[index];
            // Converts degrees to radians; the triangles sit on the diagonals at 58% of the stick
            // radius.
            double radians = angle / 180.0F * 3.1415927F;
            float arrowX = (float) Math.cos(radians) * stickRadius * 0.58F + stickX;
            float arrowY = (float) Math.sin(radians) * stickRadius * 0.58F + stickY;
            canvas.save();
            // Each triangle is built pointing right and then rotated about its own centre to face
            // outward along its diagonal.
            canvas.rotate(angle, arrowX, arrowY);
            Path path = this.path;
            path.reset();
            float arrowHalf = 0.15F * stickRadius;
            path.moveTo(arrowX, arrowY - arrowHalf);
            path.lineTo(0.13F * stickRadius + arrowX, arrowY);
            path.lineTo(arrowX, arrowY + arrowHalf);
            path.close();
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        // Row 2 holds four icon keys, each paired with its GestureEvent so pressed state and glow
        // follow that control.
        drawKey(canvas, cellRect(this, cellWidth, gap, cellHeight, 2, 0, 1), GestureEvent.FAST, ButtonKind.FAST, false);
        drawKey(canvas, cellRect(this, cellWidth, gap, cellHeight, 2, 1, 1), GestureEvent.APPROVE, ButtonKind.APPROVE, false);
        drawKey(canvas, cellRect(this, cellWidth, gap, cellHeight, 2, 2, 1), GestureEvent.REJECT, ButtonKind.REJECT, false);
        drawKey(canvas, cellRect(this, cellWidth, gap, cellHeight, 2, 3, 1), GestureEvent.SPLIT, ButtonKind.SPLIT, false);

        // Cell (3, 0) holds the profile knob, with three small bars on its left.
        RectF profileCell = cellRect(this, cellWidth, gap, cellHeight, 3, 0, 1);
        float knobRadius = Math.min(profileCell.width(), profileCell.height()) * 0.27F;
        float knobX = profileCell.centerX();
        float knobY = profileCell.centerY();
        paint.setShader(new RadialGradient(knobX - 0.25F * knobRadius, knobY - 0.35F * knobRadius, knobRadius * 1.45F, new int[]{-11578276, -14671063, -16053233}, new float[]{0.0F, 0.5F, 1.0F},
                Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(knobRadius * 0.18F, 0.0F, 0.12F * knobRadius, 1714568272);
        canvas.drawCircle(knobX, knobY, knobRadius, paint);
        paint.clearShadowLayer();
        paint.setShader(null);
        int profile = this.activeProfile;
        for (int index = 0; index < 3; index++) {
            // Bars are spaced 0.95 of the knob radius apart, starting 0.95 of the radius above the
            // knob centre.
            float barTop = index * knobRadius * 0.95F + (knobY - knobRadius * 0.95F);
            float barLeft = profileCell.width() * 0.03F + profileCell.left;
            int barColor;
            // Only the bar matching activeProfile takes the profile colour and a glow; the others
            // share one grey.
            if (index == profile) {
                barColor = index != 1 ? index != 2 ? -8869889 : -25231 : -3764993;
            } else {
                barColor = -8357015;
            }
            resetPaint(Paint.Style.FILL, barColor);
            if (index == profile) {
                paint.setShadowLayer(knobRadius * 0.16F, 0.0F, 0.0F, withAlpha(barColor, 180));
            }
            RectF bar = new RectF(barLeft, barTop, knobRadius * 0.16F + barLeft, 0.07F * knobRadius + barTop);
            float barRadius = knobRadius * 0.035F;
            canvas.drawRoundRect(bar, barRadius, barRadius, paint);
            paint.clearShadowLayer();
        }

        // The mic key spans columns 1 and 2 of row 3 and is drawn wide; CODEX fills column 3.
        drawKey(canvas, cellRect(this, cellWidth, gap, cellHeight, 3, 1, 2), GestureEvent.MIC, ButtonKind.MIC, true);
        drawKey(canvas, cellRect(this, cellWidth, gap, cellHeight, 3, 3, 1), GestureEvent.CODEX, ButtonKind.CODEX, false);

        // The status row is centred and 56% of the plate wide, with its baseline 3.1% of the plate
        // height above the bottom edge.
        float statusWidth = plate.width() * 0.56F;
        float statusLeft = plate.centerX() - statusWidth / 2.0F;
        float statusBaseline = plate.bottom - plate.height() * 0.031F;
        int selected = this.selectedIndex;
        String statusState;
        // An out-of-range selection is treated like no selection.
        if (selected < 0 || selected >= 6) {
            // Without a selection, report the first agent that needs attention.
            int count = agentStates.size();
            String firstActive = null;
            for (int index = 0; index < count; index++) {
                String candidate = (String) agentStates.get(index);
                if (attentionStates.contains(candidate)) {
                    firstActive = candidate;
                    break;
                }
            }
            if (firstActive == null) {
                statusState = "idle";
            } else {
                statusState = firstActive;
            }
        } else {
            statusState = (String) agentStates.get(selected);
        }
        // The label follows the connection first: when disconnected it is always
        // defaultStatusLabel. Otherwise each of the four attention states has its own fixed
        // string, and "idle" or "off" falls back to defaultStatusLabel.
        String statusLabel = !connected ? defaultStatusLabel
                : Comparisons.areEqual(statusState, "thinking") ? "\u601d\u8003\u4e2d"
                : Comparisons.areEqual(statusState, "complete") ? "\u5df2\u5b8c\u6210"
                : Comparisons.areEqual(statusState, "needs") ? "\u9700\u8981\u5904\u7406" : Comparisons.areEqual(statusState, "error") ? "\u51fa\u9519" : defaultStatusLabel;
        int statusColor;
        if (connected) {
            statusColor = stateColor(statusState);
        } else {
            statusColor = -3946287;
        }
        resetPaint(Paint.Style.FILL, statusColor);
        paint.setShadowLayer(plate.width() * 0.01F, 0.0F, 0.0F, withAlpha(statusColor, 140));
        // A glowing dot in the status colour sits at the left end of the row, slightly above the
        // baseline.
        canvas.drawCircle(plate.width() * 0.01F + statusLeft, statusBaseline - plate.width() * 0.004F, plate.width() * 0.0052F, paint);
        paint.clearShadowLayer();
        resetPaint(Paint.Style.FILL, -13155507);
        paint.setTypeface(Typeface.create("sans-serif", 1));
        paint.setTextSize(plate.width() * 0.021F);
        paint.setTextAlign(Paint.Align.LEFT);
        // The left text is built from the 1-based profile number, so profile 0 shows as 1, between
        // two fixed strings.
        canvas.drawText(FormatUtils.wrapNumber(this.activeProfile + 1, "\u8d26\u53f7 ", " \u00b7 \u68c0\u67e5\u4e0a\u4f20\u72b6\u6001"),
                plate.width() * 0.026F + statusLeft, statusBaseline, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(statusLabel, statusLeft + statusWidth, statusBaseline, paint);
        // Requesting another frame at the end makes the view redraw continuously while attached,
        // which keeps the pulses and the sweep rotation running.
        if (this.isAttachedToWindow()) {
            this.postInvalidateOnAnimation();
        }
    }

    /**
     * Clamps the request to 0..2, so 5 becomes 2, and does nothing if the profile is unchanged.
     * Otherwise it clears the selection so the pad falls back to the profile accent, and opens the
     * 1800 ms switch window.
     */
    public final void setActiveProfile(int profile) {
        int clamped = MathUtils.clamp(profile, 0, 2);
        if (this.activeProfile == clamped) {
            return;
        }
        this.activeProfile = clamped;
        this.selectedIndex = -1;
        this.profileSwitchUntil = System.currentTimeMillis() + 1800L;
        this.invalidate();
    }

    /**
     * Normalises the input to exactly six states. Entries beyond the list or null become "off".
     * Values are matched case-insensitively against the six known states and stored lowercase, and
     * anything else becomes "off".
     */
    public final void setAgentStates(List<String> states) {
        ArrayList newStates = new ArrayList(6);
        for (int index = 0; index < 6; index++) {
            String raw = CollectionUtils.getOrNull(index, states);
            String state = "off";
            if (raw != null) {
                String lower = raw.toLowerCase(Locale.ROOT);
                switch (lower) {
                    case "complete":
                    case "off":
                    case "idle":
                    case "error":
                    case "needs":
                    case "thinking":
                        state = raw.toLowerCase(Locale.ROOT);
                        break;
                    default:
                        break;
                }
            }
            newStates.add(state);
        }

        ArrayList agentStates = this.agentStates;
        // Change detection runs only after the first call and only when something differs.
        // Replacing [off, off, off, ...] with [thinking, off, error, ...] leaves index 2 as the
        // last change, so the highlight takes the "error" colour.
        if (initialized && !newStates.equals(agentStates)) {
            // Highlight with the color of the last agent whose state changed.
            Iterator iterator = new IntRange(0, newStates.size() - 1, 1).iterator();
            Object changedIndex = null;
            while (true) {
                ProgressionIterator indices = (ProgressionIterator) iterator;
                if (!indices.hasNext()) {
                    break;
                }
                Object next = indices.next();
                int index = ((Number) next).intValue();
                if (!Comparisons.areEqual(newStates.get(index), agentStates.get(index))) {
                    changedIndex = next;
                }
            }

            Integer changed = (Integer) changedIndex;
            if (changed != null) {
                currentAccentColor = stateColor((String) newStates.get(changed));
                // The highlight lasts 20 seconds from the change and is restarted by each later
                // change.
                highlightUntil = System.currentTimeMillis() + 20000L;
            }
        }

        initialized = true;
        int count = newStates.size();
        // Copies element by element into the existing six-slot list, since the field itself cannot
        // be reassigned.
        for (int index = 0; index < count; index++) {
            agentStates.set(index, newStates.get(index));
        }

        invalidate();
    }

    /**
     * Stores the flag and requests a redraw only when the value actually changes.
     */
    public final void setControlsEnabled(boolean enabled) {
        if (controlsEnabled == enabled) {
            return;
        }
        controlsEnabled = enabled;
        invalidate();
    }

    public CodexMicroSurfaceView(Context context, AttributeSet attrs) {
        // Mask 4 replaces defStyleAttr with 0 and keeps the given attributes.
        this(context, attrs, 0, 4, null);
    }

    public CodexMicroSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultsMarker marker) {
        // Bit 2 of the mask drops the attribute set and bit 4 zeroes the default style attribute
        // before delegating.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CodexMicroSurfaceView(Context context) {
        // Mask 6 sets both bits, so attrs is null and defStyleAttr is 0.
        this(context, null, 0, 6, null);
    }
}
