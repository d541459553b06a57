package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.datatransport.cct.CctBackendFactory;

/**
 * Finds a backend factory by backend name from the app manifest: the TransportBackendDiscovery
 * service's meta-data "backend:&lt;factory class&gt;" lists the names each factory serves.
 */
public final class BackendFactoryRegistry {
    public static final String DISCOVERY_SERVICE = "com.google.android.datatransport.runtime.backends.TransportBackendDiscovery";
    public final Context context;

    public BackendFactoryRegistry(Context context) {
        this.context = context;
    }

    public final CctBackendFactory findFactory(String name) {
        Bundle metaData;
        try {
            // A missing discovery service counts as no factory, so callers get null instead of an
            // exception.
            ServiceInfo info = context.getPackageManager().getServiceInfo(
                    new ComponentName(context, DISCOVERY_SERVICE), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // A service without meta-data also yields null.
        if (metaData == null) {
            return null;
        }
        for (String key : metaData.keySet()) {
            Object value = metaData.get(key);
            // Only string values under keys starting with "backend:" are considered.
            if (!key.startsWith("backend:") || !(value instanceof String)) {
                continue;
            }
            // Limit -1 keeps empty items, and each name is trimmed, e.g. "cct, x" serves "cct" and
            // "x".
            for (String backend : ((String) value).split(",", -1)) {
                // substring(8) drops the 8-character "backend:" prefix. Only the CCT factory class
                // can be returned.
                if (backend.trim().equals(name) && key.substring(8).equals(CctBackendFactory.class.getName())) {
                    return new CctBackendFactory();
                }
            }
        }
        return null;
    }
}
