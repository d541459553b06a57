/*
 * Creates these flag handles once, when the class loads, through one FlagBuilder bound to the
 * measurement content URI. Both boolean flags default to false, and a long flag is also created
 * with default 0.
 */
package unnamed;

import android.net.Uri;

public final class GbraidFlags {
    public static final BooleanFlag gbraidClientDevFlag;
    public static final BooleanFlag gbraidServiceFlag;

    static {
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        FlagBuilder flagBuilder = new FlagBuilder(uri, "", "", true, true);
        gbraidClientDevFlag = flagBuilder.createBoolean("measurement.gbraid_campaign.gbraid.client.dev", false);
        gbraidServiceFlag = flagBuilder.createBoolean("measurement.gbraid_campaign.gbraid.service", false);
        flagBuilder.createLong("measurement.id.gbraid_campaign.service", 0L);
    }
}
