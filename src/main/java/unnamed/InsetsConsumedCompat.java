/*
 * Wraps platform WindowInsets for the compat layer. Each inset query first translates the compat
 * type mask with InsetsTypes.toPlatformType, asks the platform object, then wraps the result.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsConsumedCompat extends PlatformInsetsImpl {
    /**
     * A shared wrapper around the platform's already-consumed insets, built with null as the
     * second argument.
     */
    public static final CompatInsets CONSUMED_INSETS = CompatInsets.fromPlatform(WindowInsets.CONSUMED, null);

    public InsetsConsumedCompat(CompatInsets insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
    }

    @Override
    public final void applyToView(View view) {
    }

    @Override
    public WindowInsetsSide getInsets(int input) {
        return WindowInsetsSide.fromPlatform(this.platformInsets.getInsets(InsetsTypes.toPlatformType(input)));
    }

    @Override
    public WindowInsetsSide getInsetsIgnoringVisibility(int input) {
        return WindowInsetsSide.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(input)));
    }

    @Override
    public boolean isVisible(int type) {
        return this.platformInsets.isVisible(InsetsTypes.toPlatformType(type));
    }
}
