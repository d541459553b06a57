package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

/** Never started: only carries the autoStoreLocales flag in its manifest metadata. */
public final class LocalesMetadataService extends Service {
    public static final int metaFlags = PackageManager.GET_META_DATA;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service exists only for its manifest metadata.
        throw new UnsupportedOperationException();
    }
}
