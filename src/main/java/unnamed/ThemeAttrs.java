package unnamed;

import com.limelight.thor.cyberpalm.R;

/** Material's theme-enforcement attributes: textAppearance, enforceMaterialTheme, enforceTextAppearance. */
public final class ThemeAttrs {
    private ThemeAttrs() {}

    /**
     * The order fixes the styleable indexes: 0 is textAppearance, and 1 and 2 are the enforce
     * flags.
     */
    public static final int[] styleable = {
            android.R.attr.textAppearance, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance};
}
