/*
 * Draws a polygon that fills its bounds and has selected corners cut off diagonally, with an
 * optional outline stroke kept inside the bounds. The settings come from the five-argument
 * constructor or from XML inflation. updatePaints copies colors, stroke width and the drawable
 * alpha into the two Paints, and updatePaths rebuilds both Paths from the current bounds. Changing
 * a public field has no visible effect until the matching update method runs. onBoundsChange
 * rebuilds the paths on every resize, and the fill path also supplies the view outline used for
 * shadows.
 */
package com.limelight.theme;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.CutCornerStyleable;
import unnamed.DefaultConstructorMarker;

public final class CutCornerDrawable extends Drawable {
   public final Paint fillPaint;
   public final Paint strokePaint;
   public final Path fillPath;
   public final Path strokePath;
   /**
    * The color, width and radius fields are read only by updatePaints and updatePaths, so set them
    * before calling those methods.
    */
   public int fillColor;
   public int strokeColor;
   public float strokeWidth;
   public float cornerRadius;
   // Bit 1: top-left, 2: top-right, 4: bottom-right, 8: bottom-left corner is cut.
   public int cornerFlags;
   /**
    * Alpha for the whole drawable, 0 to 255, scaled into each color's own alpha rather than
    * replacing it.
    */
   public int alpha;

   public CutCornerDrawable() {
      // Flag 1 is ANTI_ALIAS_FLAG, which smooths the diagonal edges of both the fill and the
      // stroke.
      Paint paint = new Paint(1);
      paint.setStyle(Paint.Style.FILL);
      this.fillPaint = paint;
      paint = new Paint(1);
      paint.setStyle(Paint.Style.STROKE);
      this.strokePaint = paint;
      this.fillPath = new Path();
      this.strokePath = new Path();
      // 15 sets all four bits, so every corner is cut unless flags are given.
      this.cornerFlags = 15;
      this.alpha = 255;
   }

   public final void buildCornerPath(Path path, float left, float top, float right, float bottom, float radius) {
      path.reset();
      float width = right - left;
      float height = bottom - top;
      // A zero-size or inverted rectangle leaves the path empty after the reset, so nothing is
      // drawn.
      if (!(width <= 0.0F) && !(height <= 0.0F)) {
         // The cut is capped at half the shorter side, so two cuts on the same edge can meet but
         // never cross. For example, a 100 x 40 rectangle with radius 30 gets cuts of 20.
         float cut = Math.min(radius, Math.min(width, height) / 2.0F);
         int flags = this.cornerFlags;
         float bottomLeft = 0.0F;
         float topLeft;
         if ((flags & 1) != 0) {
            topLeft = cut;
         } else {
            topLeft = 0.0F;
         }

         float topRight;
         if ((flags & 2) != 0) {
            topRight = cut;
         } else {
            topRight = 0.0F;
         }

         float bottomRight;
         if ((flags & 4) != 0) {
            bottomRight = cut;
         } else {
            bottomRight = 0.0F;
         }

         if ((flags & 8) != 0) {
            bottomLeft = cut;
         }

         // The outline runs clockwise from the top edge. An uncut corner has offset 0 and its
         // diagonal lineTo is skipped, so that corner becomes a plain right angle.
         path.moveTo(left + topLeft, top);
         path.lineTo(right - topRight, top);
         if (topRight > 0.0F) {
            path.lineTo(right, top + topRight);
         }

         path.lineTo(right, bottom - bottomRight);
         if (bottomRight > 0.0F) {
            path.lineTo(right - bottomRight, bottom);
         }

         path.lineTo(left + bottomLeft, bottom);
         if (bottomLeft > 0.0F) {
            path.lineTo(left, bottom - bottomLeft);
         }

         // When the top-left corner is cut, close() draws its diagonal back to the start point at
         // (left + topLeft, top).
         path.lineTo(left, top + topLeft);
         path.close();
      }
   }

   public final void updatePaths() {
      Rect bounds = this.getBounds();
      float left = bounds.left;
      float top = bounds.top;
      float right = bounds.right;
      float bottom = bounds.bottom;
      float radius = this.cornerRadius;
      this.buildCornerPath(this.fillPath, left, top, right, bottom, radius);
      // The stroke path is rebuilt only for a positive width, and draw skips the stroke in the
      // same case.
      if (this.strokeWidth > 0.0F) {
         // Inset by half the stroke so it stays inside the bounds; the diagonal cut shrinks by inset * (sqrt(2) - 1).
         float inset = this.strokeWidth * 0.5F;
         // 0.4142 is sqrt(2) - 1. For example, strokeWidth 4 and radius 10 give an inset of 2 and
         // a stroke radius of about 9.17. A negative result is clamped to 0.
         float strokeRadius = this.cornerRadius - inset * 0.4142F;
         this.buildCornerPath(this.strokePath, bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, !(strokeRadius < 0.0F) ? strokeRadius : 0.0F);
      }

      this.invalidateSelf();
   }

   public final void updatePaints() {
      int color = this.fillColor;
      Paint paint = this.fillPaint;
      // setColor runs before setAlpha because setColor also replaces the paint's alpha.
      paint.setColor(color);
      // Integer scaling: drawable alpha 128 with an opaque color gives 128 * 255 / 255 = 128, and
      // a color alpha of 128 then gives 64.
      paint.setAlpha(this.alpha * Color.alpha(this.fillColor) / 255);
      color = this.strokeColor;
      paint = this.strokePaint;
      paint.setColor(color);
      paint.setAlpha(this.alpha * Color.alpha(this.strokeColor) / 255);
      paint.setStrokeWidth(this.strokeWidth);
   }

   @Override
   public final void draw(Canvas canvas) {
      Paint fill = this.fillPaint;
      // Skips the fill when its paint is fully transparent.
      if (Color.alpha(fill.getColor()) != 0 || fill.getAlpha() != 0) {
         canvas.drawPath(this.fillPath, fill);
      }

      if (this.strokeWidth > 0.0F) {
         Paint stroke = this.strokePaint;
         if (stroke.getAlpha() != 0) {
            canvas.drawPath(this.strokePath, stroke);
         }
      }

   }

   @Override
   public final int getAlpha() {
      return this.alpha;
   }

   @Override
   public final int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT, because cut corners and partial alpha leave pixels
      // uncovered.
      return -3;
   }

   @Override
   public final void getOutline(Outline outline) {
      int sdk = Build.VERSION.SDK_INT;
      Path path = this.fillPath;
      // From API 30 setPath accepts any path. Older releases need setConvexPath, which suits this
      // polygon because cutting corners keeps it convex.
      if (sdk >= 30) {
         outline.setPath(path);
      } else {
         outline.setConvexPath(path);
      }

      // The outline alpha follows the drawable alpha, so the shadow fades with it.
      outline.setAlpha((float)this.alpha / 255.0F);
   }

   @Override
   public final void inflate(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
      super.inflate(resources, parser, attrs, theme);
      int[] styleable = CutCornerStyleable.attrs;
      TypedArray array;
      if (theme != null) {
         array = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
      } else {
         array = resources.obtainAttributes(attrs, styleable);
      }

      try {
         // Indices follow CutCornerStyleable.attrs: 0 flags, 1 fill color, 2 radius, 3 stroke
         // color, 4 stroke width. Missing attributes fall back to 0, or to 15 for flags.
         this.fillColor = array.getColor(1, 0);
         this.strokeColor = array.getColor(3, 0);
         this.strokeWidth = array.getDimension(4, 0.0F);
         this.cornerRadius = array.getDimension(2, 0.0F);
         this.cornerFlags = array.getInt(0, 15);
      } finally {
         // Recycling in finally returns the TypedArray even when a read throws.
         array.recycle();
      }

      // The paints are updated first. If the bounds are still empty at this point, the paths stay
      // empty until onBoundsChange.
      this.updatePaints();
      this.updatePaths();
   }

   @Override
   public final void onBoundsChange(Rect rect) {
      super.onBoundsChange(rect);
      this.updatePaths();
   }

   @Override
   public final void setAlpha(int alpha) {
      // Setting the same alpha again does nothing.
      if (this.alpha != alpha) {
         this.alpha = alpha;
         this.updatePaints();
         this.invalidateSelf();
      }

   }

   @Override
   public final void setColorFilter(ColorFilter filter) {
      // One filter is shared by the fill and the stroke so that both are tinted alike.
      this.fillPaint.setColorFilter(filter);
      this.strokePaint.setColorFilter(filter);
      this.invalidateSelf();
   }

   // Bits of defaultsMask select the default value for the matching omitted argument.
   public CutCornerDrawable(int fillColor, int strokeColor, float strokeWidth, float cornerRadius, int cornerFlags, int defaultsMask, DefaultConstructorMarker marker) {
      // Bits 2, 4 and 0x10 replace strokeColor, strokeWidth and cornerFlags with 0, 0 and 15.
      // fillColor and cornerRadius are always passed through.
      this(fillColor, (defaultsMask & 2) != 0 ? 0 : strokeColor, (defaultsMask & 4) != 0 ? 0.0F : strokeWidth, cornerRadius, (defaultsMask & 0x10) != 0 ? 15 : cornerFlags);
   }

   public CutCornerDrawable(int fillColor, int strokeColor, float strokeWidth, float cornerRadius, int cornerFlags) {
      this();
      this.fillColor = fillColor;
      this.strokeColor = strokeColor;
      this.strokeWidth = strokeWidth;
      this.cornerRadius = cornerRadius;
      this.cornerFlags = cornerFlags;
      // Only the paints are prepared here. The paths are built once bounds are set, through
      // onBoundsChange.
      this.updatePaints();
   }
}
