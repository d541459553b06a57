package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

/** A view's root window insets; impl answers the insets of a type mask (1 status, 2 navigation, 4 caption, 128 cutout bars). */
public final class RootInsets {
    public final Impl impl;

    public RootInsets(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public InsetValues getInsets(int typeMask) {
            // Per-type insets need API 30. Below that the system window insets are returned
            // whatever the mask.
            if (Build.VERSION.SDK_INT >= 30) {
                // Masks combine; for example 3 gives the status and navigation bars together.
                Insets i = insets.getInsets(typeMask);
                return new InsetValues(i.left, i.top, i.right, i.bottom);
            }
            return new InsetValues(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }
}
