package unnamed;

import android.graphics.drawable.Animatable;

/**
 * Declares nothing beyond Animatable's start, stop and isRunning.
 */
public interface ScalableAnimatable extends Animatable {
}
