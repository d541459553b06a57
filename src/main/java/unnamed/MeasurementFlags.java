/*
 * Static holder of named configuration flags. Seven are built directly as ConfigFlag name and
 * default pairs. Two booleans are created in the static initializer through a FlagBuilder tied to
 * a content URI. All are initialized once, when the class is first loaded.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final BooleanFlag PREVIEW_MODE_ENABLED;
    public static final BooleanFlag SGTM_SERVICE;
    /**
     * The test flags carry one default of each type: boolean, string, long, int and double.
     */
    public static final ConfigFlag BOOLEAN_FLAG = new ConfigFlag("measurement.test.boolean_flag", Boolean.FALSE);
    public static final ConfigFlag STRING_FLAG = new ConfigFlag("measurement.test.string_flag", "---");
    public static final ConfigFlag LONG_FLAG = new ConfigFlag("measurement.test.long_flag", Long.valueOf(-1L));
    public static final ConfigFlag INT_FLAG = new ConfigFlag("measurement.test.int_flag", Integer.valueOf(-2));
    public static final ConfigFlag DOUBLE_FLAG = new ConfigFlag("measurement.test.double_flag", Double.valueOf(-3.0));
    public static final ConfigFlag CONSENT_FROM_APP_INFO = new ConfigFlag("measurement.consent.from_app_info", Boolean.FALSE);
    public static final ConfigFlag SKIP_CONSENT_CHANGE_HANDLING = new ConfigFlag("measurement.consent.skip_change_handling", Boolean.FALSE);
    static {
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        // Both builder flags below share this URI and these builder settings, and both default to
        // false.
        FlagBuilder builder = new FlagBuilder(uri, "", "", true, true);
        PREVIEW_MODE_ENABLED = builder.createBoolean("measurement.sgtm.preview_mode_enabled", false);
        SGTM_SERVICE = builder.createBoolean("measurement.sgtm.service", false);
    }
}
