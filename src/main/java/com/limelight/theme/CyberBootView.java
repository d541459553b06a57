/*
 * Fills its area with an animated boot screen over a solid background. A grid of small squares
 * lights up where a travelling sine wave is high, a title is centred and pulses in brightness, and
 * a fixed subtitle sits below it. Animation time counts from frameStartTime, which is reset on
 * attach and whenever the window becomes visible again. Each onDraw posts the next frame while
 * animations are enabled and the view is attached and visible, so the redraw loop keeps itself
 * going and stops by itself when any of those conditions fails. With animations disabled, time
 * stays at 0 and a single static frame is drawn.
 */
package com.limelight.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.limelight.thor.cyberpalm.R;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AnimationsEnabledProvider;
import unnamed.ComposeGroup;
import unnamed.DefaultConstructorMarker;
import unnamed.FontLoader;
import unnamed.LazyHolder;
import unnamed.MathUtils;

public final class CyberBootView extends View {
   public final int backgroundColor;
   public final int secondaryColor;
   /**
    * density sets the grid and spacing sizes, and scaledDensity sets the text sizes, so text
    * follows the user's font scale.
    */
   public final float density;
   public final float scaledDensity;
   public final Paint gridPaint;
   public final Paint titlePaint;
   public final Paint subtitlePaint;
   public long frameStartTime;
   public static final AtomicBoolean bootPlayed = new AtomicBoolean(false);
   public final LazyHolder animationsEnabledState;

   private final boolean getAnimationsEnabled() {
      // Unboxes the lazily provided Boolean, which onAttachedToWindow, onDraw and
      // onWindowVisibilityChanged all read.
      return (Boolean) this.animationsEnabledState.getValue();
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The wave restarts from phase zero on each attach, and the first frame is requested only
      // when animations are on.
      this.frameStartTime = SystemClock.elapsedRealtime();
      if (this.getAnimationsEnabled()) {
         this.postInvalidateOnAnimation();
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      float seconds;
      if (this.getAnimationsEnabled()) {
         seconds = (SystemClock.elapsedRealtime() - this.frameStartTime) / 1000.0F;
      } else {
         seconds = 0.0F;
      }

      float density = this.density;
      // Cells are 9dp apart and each square is 5dp wide, leaving a 4dp gap. The +1 covers the
      // partial cell at the far edge: 1000px at density 2 gives 1000 / 18 = 55, so 56 columns.
      float cellSize = density * 9.0F;
      float dotSize = density * 5.0F;
      int columns = (int) ((float) this.getWidth() / cellSize) + 1;
      int rows = (int) ((float) this.getHeight() / cellSize) + 1;
      int gridColor = this.secondaryColor;
      Paint gridPaint = this.gridPaint;
      gridPaint.setColor(gridColor);

      for (int row = 0; row < rows; row++) {
         float rowPosition = (float) row;

         for (int column = 0; column < columns; ++column) {
            float columnPosition = (float) column;
            // Travelling sine wave over the grid; only its brighter part is drawn.
            float wave = (float)Math.sin((double)(columnPosition * 0.3F + rowPosition * 0.14F - seconds * 2.6F)) * 0.5F + 0.5F;
            // Squares where the wave is below 0.4 are skipped, leaving dark bands between the lit
            // crests.
            if (!(wave < 0.4F)) {
               // Alpha grows with the wave: 0.4 gives (0.064 + 0.05) * 255, about 29, and 1.0
               // gives about 53, so the grid stays faint.
               int dotAlpha = (int)((MathUtils.clamp(wave, 0.0F, 1.0F) * 0.16F + 0.05F) * 255.0F);
               gridPaint.setAlpha(MathUtils.clamp(dotAlpha, 0, 255));
               float x = columnPosition * cellSize;
               float y = rowPosition * cellSize;
               canvas.drawRect(x, y, x + dotSize, dotSize + y, gridPaint);
            }
         }
      }

      // Alpha pulses with sin(3t), from 0.55 * 255 (about 140) up to 255, repeating roughly every
      // 2.1 seconds.
      int titleAlpha = MathUtils.clamp((int)((((float)Math.sin((double)(seconds * 3.0F)) * 0.5F + 0.5F) * 0.45F + 0.55F) * 255.0F), 0, 255);
      Paint titlePaint = this.titlePaint;
      titlePaint.setAlpha(titleAlpha);
      float titleY = (float) this.getHeight() / 2.0F - 6.0F * density;
      float ascent = titlePaint.ascent();
      float descent = titlePaint.descent();
      // The title sits 6dp above centre. Because ascent is negative, subtracting (ascent +
      // descent) / 2 places the middle of the glyphs on that point rather than the baseline.
      titleY -= (ascent + descent) / 2.0F;
      canvas.drawText("CYBERPALM", (float) this.getWidth() / 2.0F, titleY, titlePaint);
      // The subtitle's top edge sits 12dp below the title's descent line, and subtracting its own
      // ascent turns that top edge into a baseline.
      float subtitleTop = (titleY - titlePaint.descent()) + density * 12.0F;
      Paint subtitlePaint = this.subtitlePaint;
      canvas.drawText("SYS.LINK // ESTABLISHING", (float) this.getWidth() / 2.0F, subtitleTop - subtitlePaint.ascent(), subtitlePaint);
      // 0 is View.VISIBLE. The loop continues only while both the view and its window are visible.
      if (this.getAnimationsEnabled() && this.isAttachedToWindow() && this.getVisibility() == 0 && this.getWindowVisibility() == 0) {
         this.postInvalidateOnAnimation();
      }

   }

   @Override
   public final void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
      // The clock is reset when the window becomes visible again, and the loop is restarted,
      // because onDraw stopped posting frames while the window was hidden.
      if (visibility == 0 && this.isAttachedToWindow() && this.getAnimationsEnabled()) {
         this.frameStartTime = SystemClock.elapsedRealtime();
         this.postInvalidateOnAnimation();
      }

   }

   public CyberBootView(Context context, AttributeSet attrs) {
      super(context, attrs);
      int color = ComposeGroup.resolveColor(context, R.color.cg_cyber_bg_void);
      this.backgroundColor = color;
      this.secondaryColor = ComposeGroup.resolveColor(context, R.color.cg_cyber_accent2);
      color = ComposeGroup.resolveColor(context, R.color.cg_cyber_accent);
      this.frameStartTime = SystemClock.elapsedRealtime();
      this.density = this.getResources().getDisplayMetrics().density;
      this.scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
      this.gridPaint = new Paint();
      // Flag 1 turns on anti-aliasing. The title is centred on x at 34sp with wide letter spacing.
      Paint title = new Paint(1);
      title.setColor(color);
      title.setTextAlign(Paint.Align.CENTER);
      title.setTextSize(this.scaledDensity * 34.0F);
      title.setLetterSpacing(0.28F);
      // Fall back to the system monospace font when the bundled one can't be loaded.
      Typeface titleTypeface = null;
      try {
         titleTypeface = FontLoader.loadFont(context, R.font.jetbrains_mono_bold);
      } catch (Exception e) {
      }

      title.setTypeface(titleTypeface == null ? Typeface.MONOSPACE : titleTypeface);
      this.titlePaint = title;
      color = this.secondaryColor;
      Paint subtitle = new Paint(1);
      subtitle.setColor(color);
      subtitle.setTextAlign(Paint.Align.CENTER);
      // The subtitle uses the secondary color at 11sp, centred like the title.
      subtitle.setTextSize(this.scaledDensity * 11.0F);
      subtitle.setLetterSpacing(0.27F);
      Typeface subtitleTypeface = null;
      try {
         subtitleTypeface = FontLoader.loadFont(context, R.font.jetbrains_mono_medium);
      } catch (Exception e) {
      }

      subtitle.setTypeface(subtitleTypeface == null ? Typeface.MONOSPACE : subtitleTypeface);
      this.subtitlePaint = subtitle;
      // The provider gets this view and the context, and its result decides whether frames are
      // scheduled.
      this.animationsEnabledState = new LazyHolder(new AnimationsEnabledProvider(this, context));
      this.setClickable(false);
      this.setFocusable(false);
      // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO. The view is decorative and takes no clicks or focus.
      this.setImportantForAccessibility(2);
      this.setBackgroundColor(this.backgroundColor);
   }

   public CyberBootView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 2 of the mask replaces attrs with null.
      this(context, (defaultsMask & 2) != 0 ? null : attrs);
   }

   public CyberBootView(Context context) {
      // Mask 2 makes the chained constructor pass null attrs.
      this(context, null, 2, null);
   }
}
