/*
 * Draws a pointer bitmap so that its hotspot lands on a pointer position mapped into view
 * coordinates. A custom bitmap with its own hotspot takes precedence, otherwise a 24 x 24 arrow
 * rendered from a drawable during construction is used. The pointer position is multiplied by
 * scaleX and scaleY and then shifted by offsetX and offsetY. Nothing is drawn while visible is
 * false. computeBounds reports how far the chosen image extends around its hotspot.
 */
package com.limelight.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.limelight.thor.cyberpalm.R;

import java.util.Objects;

import unnamed.DrawableUtils;
import unnamed.MathUtils;
import unnamed.PixelRect;

public final class CursorView extends View {
   public Bitmap bitmap;
   public float bitmapHotX;
   public float bitmapHotY;
   public Bitmap defaultBitmap;
   public float defaultHotX;
   public float defaultHotY;
   /**
    * -100 on each axis starts the cursor off-screen until a real position is set.
    */
   public float pointerX = -100.0F;
   public float pointerY = -100.0F;
   public float scaleX = 1.0F;
   public float scaleY = 1.0F;
   public float offsetX;
   public float offsetY;
   /**
    * false by default, so the cursor stays hidden until it is switched on.
    */
   public boolean visible;
   public final Paint paint = new Paint();

   public CursorView(Context context) {
      super(context);
      this.initArrow(context);
   }

   // Extent of the cursor image around its hotspot: left, top, right, bottom.
   public final PixelRect computeBounds() {
      // The same bitmap != null test picks both the image and the hotspot, so the two always come
      // from the same source.
      Bitmap custom = this.bitmap;
      Bitmap source = custom;
      if (custom == null) {
         source = this.defaultBitmap;
      }

      float hotX;
      if (this.bitmap != null) {
         hotX = this.bitmapHotX;
      } else {
         hotX = this.defaultHotX;
      }

      float hotY;
      if (this.bitmap != null) {
         hotY = this.bitmapHotY;
      } else {
         hotY = this.defaultHotY;
      }

      if (source == null) {
         // Returned when neither a custom nor a default image exists.
         return PixelRect.EMPTY;
      } else {
         // Left and top are the hotspot clamped into the image and rounded up. Right and bottom
         // are the distance from the hotspot to the far edges, floored at 0. The default arrow
         // with hotspot (6, 3) gives (6, 3, 18, 21).
         int left = (int) ((float) Math.ceil((double) MathUtils.clamp(hotX, 0.0F, (float) source.getWidth())));
         int top = (int) ((float) Math.ceil((double) MathUtils.clamp(hotY, 0.0F, (float) source.getHeight())));
         float remaining = (float) source.getWidth() - hotX;
         float right;
         if (remaining < 0.0F) {
            right = 0.0F;
         } else {
            right = (float) source.getWidth() - hotX;
         }

         right = (float) Math.ceil((double) right);
         remaining = (float) source.getHeight() - hotY;
         float bottom;
         if (remaining < 0.0F) {
            bottom = 0.0F;
         } else {
            bottom = (float) source.getHeight() - hotY;
         }

         bottom = (float) Math.ceil((double) bottom);
         return new PixelRect(left, top, (int) right, (int) bottom);
      }
   }

   public final void initArrow(Context context) {
      // A high elevation keeps the cursor above sibling views, and setWillNotDraw(false) makes
      // sure onDraw is called.
      this.setElevation(100.0F);
      this.setWillNotDraw(false);
      Drawable arrow = DrawableUtils.getDrawable(context, R.drawable.arrow);
      if (arrow != null) {
         // If the drawable cannot be loaded, defaultBitmap stays null and nothing is drawn until a
         // custom bitmap is set.
         this.defaultBitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(Objects.requireNonNull(this.defaultBitmap));
         arrow.setBounds(0, 0, 24, 24);
         arrow.draw(canvas);
         // Hotspot at the arrow's tip.
         this.defaultHotX = 6.0F;
         this.defaultHotY = 3.0F;
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.visible) {
         Bitmap image;
         float hotX;
         float hotY;
         if (this.bitmap != null) {
            image = this.bitmap;
            hotX = this.bitmapHotX;
            hotY = this.bitmapHotY;
         } else {
            image = this.defaultBitmap;
            hotX = this.defaultHotX;
            hotY = this.defaultHotY;
         }

         if (image != null) {
            // Example: pointer (100, 50), scale 2, offset (10, 0) and hotspot (6, 3) place the
            // bitmap's corner at (204, 97).
            canvas.drawBitmap(image, this.offsetX + this.pointerX * this.scaleX - hotX, this.offsetY + this.pointerY * this.scaleY - hotY, this.paint);
         }

      }
   }

   public CursorView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initArrow(context);
   }
}
