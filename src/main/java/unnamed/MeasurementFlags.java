package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final BooleanFlag PREVIEW_MODE_ENABLED;
    public static final BooleanFlag SGTM_SERVICE;
    static {
        // Flags are read from the measurement content provider; both default to false when unset.
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        FlagBuilder builder = new FlagBuilder(uri, "", "", true, true);
        PREVIEW_MODE_ENABLED = builder.booleanFlag("measurement.sgtm.preview_mode_enabled", false);
        SGTM_SERVICE = builder.booleanFlag("measurement.sgtm.service", false);
    }
}
