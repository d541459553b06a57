/*
 * A BitmapDrawable that holds its BitmapCallback only through a raw WeakReference, whose get()
 * returns null once the callback has been collected.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

public final class WeakBitmapDrawable extends BitmapDrawable {
   public final WeakReference callbackRef;

   public WeakBitmapDrawable(Resources resources, Bitmap bitmap, BitmapCallback callback) {
      super(resources, bitmap);
      this.callbackRef = new WeakReference(callback);
   }
}
