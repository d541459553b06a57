package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** Reads the font weight adjustment of Android 12. */
public final class WeightAdjustmentApi31 {
    public static final WeightAdjustmentApi31 INSTANCE = new WeightAdjustmentApi31();

    private WeightAdjustmentApi31() {}

    public int read(Context context) {
        // This field exists from API 31 on.
        int adjustment = context.getResources().getConfiguration().fontWeightAdjustment;
        // Undefined becomes 0, so callers can always add the result to a weight.
        return adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ? 0 : adjustment;
    }
}
