/*
 * Eases animation progress with a quintic curve that starts fast and settles at 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class DecelerateQuintInterpolator implements Interpolator {
   @Override
   public final float getInterpolation(float input) {
      // Shifting to t−1 gives (t−1)^5+1: 0 maps to 0, 0.5 to 0.96875, 1 to 1.
      input += -1.0F;
      return input * input * input * input * input + 1.0F;
   }
}
