package unnamed;

import android.widget.EdgeEffect;

/** EdgeEffect calls that exist from API 31 on. */
public final class EdgeEffectApi31 {
    /**
     * Holds static calls only, so it is never instantiated.
     */
    private EdgeEffectApi31() {}

    public static float getDistance(EdgeEffect effect) {
        // Callers must check SDK_INT >= 31 first. Older platforms lack this method.
        return effect.getDistance();
    }
}
