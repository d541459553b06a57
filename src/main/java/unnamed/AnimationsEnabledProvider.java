package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

/** Lazily tells a view whether system animations are on (animator duration scale not 0). */
public final class AnimationsEnabledProvider implements BlockingTask {
    public final Context context;

    public AnimationsEnabledProvider(View view, Context context) {
        this.context = context;
    }

    @Override
    public Object getValue() {
        // A missing setting defaults to 1.0 and counts as enabled. Only exactly 0 disables
        // animations.
        return Settings.Global.getFloat(this.context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f;
    }
}
