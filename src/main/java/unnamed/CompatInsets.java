package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

/** Window insets handed to InsetsHandler listeners, read through the implementation for the running API level. */
public final class CompatInsets {
    public final PlatformInsetsImpl impl;

    public CompatInsets(WindowInsets insets) {
        // API 30 and up uses InsetsConsumedCompat, while older levels use the base platform
        // implementation.
        this.impl = Build.VERSION.SDK_INT >= 30 ? new InsetsConsumedCompat(this, insets) : new PlatformInsetsImpl(this, insets);
    }

    /** Wraps the insets; with a view attached to a window, the root view's insets are copied too. */
    public static CompatInsets fromPlatform(WindowInsets insets, View view) {
        CompatInsets compat = new CompatInsets(Objects.requireNonNull(insets, "insets"));
        // Only a view attached to a window has that window's root. Null or detached views are
        // skipped.
        if (view != null && view.isAttachedToWindow()) {
            compat.impl.applyToView(view.getRootView());
        }
        return compat;
    }

    public WindowInsets toPlatform() {
        return this.impl.platformInsets;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash both rest on the wrapped platform insets, so the two stay consistent.
        return other instanceof CompatInsets && Objects.equals(this.impl.platformInsets, ((CompatInsets) other).impl.platformInsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.impl.platformInsets);
    }
}
