package unnamed;

import android.os.Build;

/**
 * Holds the right-to-left layout switch, read once when the class loads.
 */
public final class LayoutFlags {
    private LayoutFlags() {}

    /** Whether views can be laid out right to left (API 17+). */
    public static final boolean enabled = Build.VERSION.SDK_INT >= 17;
}
