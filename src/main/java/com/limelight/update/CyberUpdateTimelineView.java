/*
 * Draws a five-stage update progress timeline. It shows a row of pulsing ticks, five numbered
 * nodes with labels, and a sprite from a 4×2 frame sheet riding above a moving marker. Two
 * animators drive it, each reporting through a TimelineUpdateListener: phaseAnimator loops for the
 * whole time the view is attached, and progressAnimator is created for each stage change by
 * animateToStage. onDraw reads stage, markerProgress and phase to build every frame. The content
 * description is rebuilt with the stage label and percent each time the stage changes.
 */
package com.limelight.update;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.limelight.thor.cyberpalm.R;

import java.util.List;

import unnamed.ThemeColors;
import unnamed.TimelineUpdateListener;
import unnamed.MathUtils;
import unnamed.ThemeLoader;

public final class CyberUpdateTimelineView extends View {
    public final float density;
    public final ThemeColors colors;
    public final Bitmap petSheet;
    public final Paint tickPaint;
    public final Paint nodePaint;
    public final Paint ringPaint;
    public final Paint labelPaint;
    public final Paint numberPaint;
    public final List<String> stageLabels;
    public final ValueAnimator phaseAnimator;
    /**
     * Index into stageLabels, kept within 0..4 by animateToStage; percent is the figure reported
     * in the accessibility text.
     */
    public int stage;
    public int percent;
    /**
     * Marker position as a fraction of the line, 0..1; phase is the looping 0..1 cycle that drives
     * the pulses and sprite frames.
     */
    public float markerProgress;
    public float phase;
    public ValueAnimator progressAnimator;

    public CyberUpdateTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = getResources().getDisplayMetrics().density;
        // Scales text by the user's font scale as well as density, so labels follow the system
        // font size setting.
        float textScale = getResources().getConfiguration().fontScale * density;
        this.colors = ThemeLoader.load(context);
        Resources resources = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.cyberpalm_update_pet_sheet);
        this.petSheet = bitmap;
        this.tickPaint = new Paint(1);
        this.nodePaint = new Paint(1);

        Paint ringStrokePaint = new Paint(1);
        ringStrokePaint.setStyle(Paint.Style.STROKE);
        ringStrokePaint.setStrokeWidth(2.0f * density);
        this.ringPaint = ringStrokePaint;

        Paint labelPaint = new Paint(1);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(10.5f * textScale);
        labelPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        this.labelPaint = labelPaint;

        Paint numberTextPaint = new Paint(1);
        numberTextPaint.setTextAlign(Paint.Align.CENTER);
        numberTextPaint.setTextSize(10.0f * textScale);
        numberTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        this.numberPaint = numberTextPaint;

        // There must be exactly five labels, one per node, because onDraw and animateToStage index
        // this list by stage 0..4.
        List<String> labels = MathUtils.listOf((Object[]) new String[]{context.getString(R.string.update_stage_discovered), context.getString(R.string.update_stage_download), context.getString(R.string.update_stage_verify), context.getString(R.string.update_stage_prepare), context.getString(R.string.update_stage_install)});
        this.stageLabels = labels;
        ValueAnimator phaseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        phaseAnimator.setDuration(1600L);
        // A repeat count of -1 makes the phase cycle loop forever; it is started and stopped by
        // the attach and detach callbacks.
        phaseAnimator.setRepeatCount(-1);
        phaseAnimator.addUpdateListener(new TimelineUpdateListener(this, 0));
        this.phaseAnimator = phaseAnimator;
        setImportantForAccessibility(1);
        setMinimumHeight((int) (132.0f * density));
        // At construction stage and percent still hold 0, so the first description names the first
        // stage at 0 percent.
        String description = getContext().getString(R.string.update_timeline_accessibility, new Object[]{labels.get(stage), Integer.valueOf(percent)});
        setContentDescription(description);
    }

    public static void animateToStage(CyberUpdateTimelineView view, int stage, float stageProgress) {
        view.stage = MathUtils.clamp(stage, 0, 4);
        float n = MathUtils.clamp(stageProgress, 0.0f, 1.0f);
        int stage2 = view.stage;
        // Only stage 1 reports partial progress. For example, stage 1 with progress 0.5 gives 50,
        // stage 0 gives 0, and stages 2–4 give 100.
        view.percent = stage2 == 1 ? (int) (100.0f * n) : stage2 == 0 ? 0 : 100;
        // The target is the node position stage/4, and stage 1 adds its in-stage progress. Stage 1
        // at 0.5 gives 1.5/4 = 0.375, and stage 3 gives 0.75.
        float t2 = MathUtils.clamp(stage2 != 0 ? stage2 != 1 ? stage2 / 4.0f : (stage2 + n) / 4.0f : 0.0f, 0.0f, 1.0f);
        ValueAnimator it = view.progressAnimator;
        if (it != null) {
            it.cancel();
        }
        // Any running animation is cancelled and the new one starts from the current
        // markerProgress, so an interrupted move continues from where it stopped instead of
        // jumping.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{view.markerProgress, t2});
        // The download stage uses a shorter 260 ms glide, so frequent progress updates keep up;
        // other stages take 520 ms.
        animator.setDuration(view.stage == 1 ? 260L : 520L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new TimelineUpdateListener(view, 1));
        animator.start();
        view.progressAnimator = animator;
        String description = view.getContext().getString(R.string.update_timeline_accessibility, new Object[]{view.stageLabels.get(view.stage), Integer.valueOf(view.percent)});
        view.setContentDescription(description);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator valueAnimator = this.phaseAnimator;
        // The isStarted check keeps a reattach from restarting an animator that is already
        // running.
        if (!valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Both animators are cancelled so neither keeps running for a view that is off screen.
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.phaseAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is inset 24dp on each side within the padding; if the view is too narrow for
        // that, nothing is drawn.
        float lineLeft = getPaddingLeft() + (24.0f * this.density);
        float lineRight = (getWidth() - getPaddingRight()) - (24.0f * this.density);
        if (lineRight <= lineLeft) {
            return;
        }
        float lineY = getPaddingTop() + (75.0f * this.density);
        float lineWidth = lineRight - lineLeft;
        float nodeRadius = 10.0f * this.density;
        float ghostX = (this.markerProgress * lineWidth) + lineLeft;
        float tickWidth = 6.0f * this.density;
        Paint paint = this.tickPaint;
        // One tick per 10dp of line, with at least 2 so that the divisor fillColor - 1 is never
        // zero. Example: density 2 and a 600px line give 30 ticks at progress index/29.
        int fillColor = (int) (lineWidth / (10.0f * this.density));
        if (fillColor < 2) {
            fillColor = 2;
        }
        for (int index = 0; index < fillColor; index++) {
            float progress = index / (fillColor - 1.0f);
            float x = (progress * lineWidth) + lineLeft;
            // A sine wave over tick index, shifted by phase (6.2831855 is 2π), mapped to 0..1 so
            // the brightness ripples along the row.
            float lift = (((float) Math.sin((index * 0.61f) - (this.phase * 6.2831855f))) * 0.5f) + 0.5f;
            // Ticks within 0.022 of the marker are solid accent. Passed ticks use accent2 at alpha
            // 170–245, and upcoming ones use outlineVariant at alpha 42–100.
            boolean ghostBand = Math.abs(progress - this.markerProgress) < 0.022f;
            paint.setColor(ghostBand ? this.colors.accent : progress <= this.markerProgress ? this.colors.accent2 : this.colors.outlineVariant);
            paint.setAlpha(ghostBand ? 255 : progress <= this.markerProgress ? (int) (170.0f + (75.0f * lift)) : (int) (42.0f + (58.0f * lift)));
            canvas.drawRect(x - (tickWidth / 2.0f), lineY - (tickWidth / 2.0f), x + (tickWidth / 2.0f), (tickWidth / 2.0f) + lineY, paint);
        }
        paint.setAlpha(255);
        int i = 0;
        while (i < 5) {
            // Nodes sit at i/4 along the line, the same fractions animateToStage targets, so the
            // marker at stage k rests on node k.
            float x = lineLeft + ((i * lineWidth) / 4.0f);
            boolean done = i < this.stage;
            boolean current = i == this.stage;
            int focusColor = current ? this.colors.accent : done ? this.colors.accent2 : this.colors.containerHighest;
            Paint paint2 = this.nodePaint;
            paint2.setColor(focusColor);
            boolean focused = current || done;
            int ringColor = focused ? this.colors.accent : this.colors.outlineVariant;
            Paint ringPaint = this.ringPaint;
            ringPaint.setColor(ringColor);
            canvas.drawCircle(x, lineY, nodeRadius, paint2);
            canvas.drawCircle(x, lineY, nodeRadius, ringPaint);
            if (current) {
                // The current node gets a halo that pulses between 11.7 and 15.3 dp, plus an 82°
                // arc whose start angle turns a full circle with each phase cycle.
                float ghostRadius = ((13.5f + (((float) Math.sin(this.phase * 6.2831855f)) * 1.8f)) * this.density);
                ringPaint.setColor(this.colors.accent);
                ringPaint.setAlpha(150);
                canvas.drawCircle(x, lineY, ghostRadius, ringPaint);
                ringPaint.setAlpha(255);
                RectF ghostBounds = new RectF(x - ghostRadius, lineY - ghostRadius, x + ghostRadius, ghostRadius + lineY);
                // ringPaint is shared by every node, so the thicker arc stroke and the lowered
                // alpha are both restored before the next node is drawn.
                ringPaint.setStrokeWidth(2.5f * density);
                canvas.drawArc(ghostBounds, this.phase * 360.0f, 82.0f, false, ringPaint);
                ringPaint.setStrokeWidth(2.0f * density);
            }
            int textColor = focused ? this.colors.onAccent : this.colors.textSecondary;
            Paint numberPaint = this.numberPaint;
            numberPaint.setColor(textColor);
            String nodeText = done ? "✓" : String.valueOf(i + 1);
            // Subtracting half of ascent plus descent centres the text vertically on the node;
            // finished stages show a check mark instead of their number.
            canvas.drawText(nodeText, x, lineY - ((numberPaint.descent() + numberPaint.ascent()) / 2.0f), numberPaint);
            paint2 = this.labelPaint;
            paint2.setColor(current ? this.colors.accent : done ? this.colors.textPrimary : this.colors.textSecondary);
            // Labels of future stages are dimmed to alpha 150; labelPaint's alpha is reset after
            // the loop.
            paint2.setAlpha(i <= this.stage ? 255 : 150);
            canvas.drawText(this.stageLabels.get(i), x, lineY + (31.0f * this.density), paint2);
            i++;
        }
        this.labelPaint.setAlpha(255);
        // Pet sprite sheet: 4 columns x 2 rows of animation frames
        int frame = MathUtils.clamp((int) (this.phase * 8.0f), 0, 7);
        int columns = 4;
        int rows = 2;
        int frameWidth = this.petSheet.getWidth() / columns;
        int frameHeight = this.petSheet.getHeight() / rows;
        int column = frame % columns;
        int row = frame / columns;
        Rect src = new Rect(column * frameWidth, row * frameHeight, (column + 1) * frameWidth, (row + 1) * frameHeight);
        float petSize = 76.0f * density;
        // The sprite is drawn at 76dp square, centred on the marker, with its bottom 8dp above the
        // line.
        canvas.drawBitmap(this.petSheet, src, new RectF(ghostX - (petSize / 2.0f), (lineY - petSize) - (8.0f * density), ghostX + (petSize / 2.0f), lineY - (8.0f * density)), null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec with the suggested minimum as the default, while height
        // requests 132dp plus vertical padding. At density 2 with no padding that is 264px.
        int desiredHeight = (int) (132.0f * this.density);
        int resolveSize = View.resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        desiredHeight = getPaddingTop() + desiredHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize, View.resolveSize(desiredHeight, heightMeasureSpec));
    }

    public CyberUpdateTimelineView(Context context) {
        this(context, null);
    }
}
