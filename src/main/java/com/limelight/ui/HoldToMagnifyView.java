/*
 * Draws a round toggle with a magnifier glyph. Turning it on takes a press held until a one-second
 * progress animation completes, while a tap on the checked toggle turns it off and reports false
 * to toggleRequestListener. Progress from 0 to 1 sets the size and opacity of the inner fill.
 * Releasing early, cancelling, or dragging more than 16dp outside the view animates progress back
 * to 0 over 180ms. What happens when the hold completes is left to ProgressListener. One
 * progressAnimator field holds the running animation, and every new animation, setChecked and
 * detach cancel the previous one first.
 */
package com.limelight.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import unnamed.Callback;
import unnamed.ColorUtils;
import unnamed.DefaultConstructorMarker;
import unnamed.MathUtils;
import unnamed.ProgressListener;
import unnamed.ProgressUpdateListener;
import unnamed.ThemeColors;

public final class HoldToMagnifyView extends View {
   public static final int DEFAULT_VALUE;
   public final Paint ringPaint;
   public final Paint fillPaint;
   public final Paint iconPaint;
   public boolean checked;
   /**
    * pressedToggle records the checked state at touch down, so the release acts on the state the
    * press started in. cancelled is cleared on each down, and while it is set, release and cancel
    * skip the animate-back.
    */
   public boolean pressedToggle;
   public boolean cancelled;
   /**
    * 0 means empty and 1 means full. The value is clamped only when drawn.
    */
   public float progress;
   public int ringColor;
   public int activeColor;
   public int iconColor;
   public ValueAnimator progressAnimator;
   public Callback toggleRequestListener;

   static {
      DEFAULT_VALUE = 0;
   }

   public final void applyPalette(ThemeColors palette) {
      this.ringColor = palette.outline;
      this.activeColor = palette.selectedAccent;
      double luminance = ColorUtils.luminance(this.activeColor);
      // Dark icon on light accents, white otherwise.
      int icon = -1;
      // Accents lighter than luminance 0.55 get the dark icon color, and the rest keep white (-1).
      if (luminance > 0.55D) {
         icon = -15722983;
      }

      this.iconColor = icon;
      this.invalidate();
   }

   /**
    * Snaps progress to 0 or 1 with no animation and mirrors the state into activated. It does not
    * notify the listener.
    */
   public final void setChecked(boolean checked) {
      this.checked = checked;
      ValueAnimator animator = this.progressAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.progressAnimator = null;
      float value;
      if (checked) {
         value = 1.0F;
      } else {
         value = 0.0F;
      }

      this.progress = value;
      this.setActivated(checked);
      this.invalidate();
   }

   public final void setOnToggleRequest(Callback listener) {
      this.toggleRequestListener = listener;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      float centerX = (float)this.getWidth() / 2.0F;
      float centerY = (float)this.getHeight() / 2.0F;
      // The ring is drawn thicker while checked.
      float ringWidth = this.dpToPx(this.checked ? 2.4F : 1.8F);
      // Half the smaller side minus the ring width and a 2dp margin, never below 1px. For example,
      // 116px at density 2 gives 58 - 3.6 - 4 = 54.4 when unchecked.
      float computedRadius = Math.min((float)this.getWidth(), (float)this.getHeight()) / 2.0F - ringWidth - this.dpToPx(2.0F);
      float radius = computedRadius;
      if (computedRadius < 1.0F) {
         radius = 1.0F;
      }

      Paint ring = this.ringPaint;
      ring.setStrokeWidth(ringWidth);
      int color;
      if (this.checked) {
         color = this.activeColor;
      } else {
         color = this.ringColor;
      }

      ring.setColor(color);
      canvas.drawCircle(centerX, centerY, radius, ring);
      float fraction = MathUtils.clamp(this.progress, 0.0F, 1.0F);
      // Fill alpha runs from 90 at progress 0 to 255 at 1, and the fill radius from 22% to 100% of
      // the ring. Progress 0.5 gives alpha 172 and 61%.
      color = ColorUtils.withAlpha(this.activeColor, MathUtils.clamp((int)(fraction * 165.0F + 90.0F), 0, 255));
      Paint fill = this.fillPaint;
      fill.setColor(color);
      canvas.drawCircle(centerX, centerY, radius * (fraction * 0.78F + 0.22F), fill);
      // Once the fill covers more than 72% of the ring, the icon switches to the contrasting color
      // so it stays visible on the fill.
      if (fraction > 0.72F) {
         color = this.iconColor;
      } else {
         color = this.activeColor;
      }

      // Magnifier glyph: a lens circle with a handle towards the bottom right.
      Paint icon = this.iconPaint;
      icon.setColor(color);
      icon.setStrokeWidth(this.dpToPx(2.0F));
      // The lens has a radius of 24% of the ring radius and is offset up and left by 8%. The
      // handle starts near the lens edge, roughly on the 45° diagonal, and ends 34% of the radius
      // towards the bottom right.
      float lensRadius = 0.24F * radius;
      float lensX = centerX - radius * 0.08F;
      float lensY = centerY - radius * 0.08F;
      canvas.drawOval(new RectF(lensX - lensRadius, lensY - lensRadius, lensX + lensRadius, lensY + lensRadius), icon);
      canvas.drawLine(lensX + 0.72F * lensRadius, lensY + lensRadius * 0.72F, centerX + radius * 0.34F, centerY + radius * 0.34F, icon);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // 58dp is the preferred size, and resolveSize lets exact or at-most specs override it.
      int size = (int)this.dpToPx(58.0F);
      this.setMeasuredDimension(View.resolveSize(size, widthMeasureSpec), View.resolveSize(size, heightMeasureSpec));
   }

   @Override
   public final boolean performClick() {
      // Always reports the click as handled, whatever the listeners return.
      super.performClick();
      return true;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      ViewParent parent;
      switch(event.getActionMasked()) {
      // ACTION_DOWN asks the parent not to intercept, so a scrolling container cannot steal a hold
      // in progress.
      case 0:
         parent = this.getParent();
         if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
         }

         this.pressedToggle = this.checked;
         this.cancelled = false;
         this.setPressed(true);
         // A hold animation starts only when the toggle is unchecked. Pressing a checked toggle
         // just waits for the release.
         if (!this.pressedToggle) {
            // Holding fills the progress over one second.
            ValueAnimator animator = this.progressAnimator;
            if (animator != null) {
               animator.cancel();
            }

            this.progress = 0.0F;
            animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(1000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ProgressUpdateListener(this, 0));
            animator.addListener(new ProgressListener(this, 1));
            animator.start();
            this.progressAnimator = animator;
         }
         return true;
      // ACTION_UP on a toggle that was checked at touch down acts as a tap-off. Otherwise an early
      // release animates the progress back.
      case 1:
         parent = this.getParent();
         if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
         }

         this.setPressed(false);
         if (this.pressedToggle) {
            super.performClick();
            this.setChecked(false);
            Callback listener = this.toggleRequestListener;
            if (listener != null) {
               listener.invoke(Boolean.FALSE);
            }

            return true;
         }

         if (!this.cancelled) {
            this.animateProgressBack();
         }

         return true;
      // ACTION_MOVE beyond the 16dp slop restarts the 180ms return on every such event, from the
      // current progress. This also replaces the hold animator, so the hold can no longer finish.
      case 2:
         float slop = this.dpToPx(16.0F);
         if (event.getX() < -slop || event.getY() < -slop || event.getX() > (float)this.getWidth() + slop || event.getY() > (float)this.getHeight() + slop) {
            this.animateProgressBack();
         }

         return true;
      // ACTION_CANCEL releases the parent and unwinds the progress like an early release, but
      // never unchecks.
      case 3:
         parent = this.getParent();
         if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
         }

         this.setPressed(false);
         if (!this.cancelled) {
            this.animateProgressBack();
         }
         return true;
      default:
         return super.onTouchEvent(event);
      }
   }

   public final void animateProgressBack() {
      ValueAnimator animator = this.progressAnimator;
      if (animator != null) {
         animator.cancel();
      }

      // The return starts from the current progress and adds no end listener, so it only lowers
      // the value.
      animator = ValueAnimator.ofFloat(this.progress, 0.0F);
      animator.setDuration(180L);
      animator.setInterpolator(new DecelerateInterpolator());
      animator.addUpdateListener(new ProgressUpdateListener(this, 1));
      animator.start();
      this.progressAnimator = animator;
   }

   public final float dpToPx(float dp) {
      return dp * this.getResources().getDisplayMetrics().density;
   }

   @Override
   public final void onDetachedFromWindow() {
      // Cancelling on detach stops any animation from updating a view that is no longer attached.
      ValueAnimator animator = this.progressAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.progressAnimator = null;
      super.onDetachedFromWindow();
   }

   public HoldToMagnifyView(Context context, AttributeSet attrs) {
      super(context, attrs);
      Paint paint = new Paint(1);
      paint.setStyle(Paint.Style.STROKE);
      this.ringPaint = paint;
      paint = new Paint(1);
      paint.setStyle(Paint.Style.FILL);
      this.fillPaint = paint;
      paint = new Paint(1);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.iconPaint = paint;
      // Fallback colors used until applyPalette replaces them.
      this.ringColor = -1711276033;
      this.activeColor = -989127;
      this.iconColor = -1;
      this.setClickable(true);
      this.setFocusable(true);
      // The minimum size keeps the view at 52dp or larger.
      this.setMinimumWidth((int)this.dpToPx(52.0F));
      this.setMinimumHeight((int)this.dpToPx(52.0F));
   }

   public HoldToMagnifyView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 2 of the mask replaces attrs with null.
      this(context, (defaultsMask & 2) != 0 ? null : attrs);
   }

   public HoldToMagnifyView(Context context) {
      // Mask 2 makes the chained constructor pass null attrs.
      this(context, null, 2, null);
   }
}
