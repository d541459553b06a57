/*
 * Holds process-wide static state for locales and night mode, plus a weakly referenced list of
 * live delegates guarded by activeDelegatesLock. isAutoStoreLocalesEnabled reads a manifest
 * metadata flag once and caches it for later calls. removeDelegate prunes the shared delegate
 * list. Subclasses supply the lifecycle, title, content-view, window-feature and night-mode hooks
 * declared abstract here.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class AppCompatDelegate {
    public static final LocaleConfigHolder localeConfig = new LocaleConfigHolder(new LocaleSource(1));
    public static int localNightMode = -100;
    public static LocaleListCompat requestedLocales = null;
    public static LocaleListCompat storedLocales = null;
    public static Boolean autoStoreLocalesFlag = null;
    public static boolean applyingLocales = false;
    public static final ReferenceList activeDelegates = new ReferenceList(0);
    public static final Object activeDelegatesLock = new Object();
    public static final Object pendingLocalesLock = new Object();

    /**
     * Looks up the service entry for LocalesMetadataService, including disabled components, and
     * caches its autoStoreLocales metadata boolean in autoStoreLocalesFlag so later calls skip the
     * package manager. If the service is not found, the cache is set to false, and this call and
     * every later one return false.
     */
    public static boolean isAutoStoreLocalesEnabled(Context context) {
        if (autoStoreLocalesFlag == null) {
            try {
                int metaFlags = LocalesMetadataService.metaFlags;
                android.content.pm.PackageManager pm = context.getPackageManager();
                ComponentName info = new ComponentName(context, LocalesMetadataService.class);
                // On Android N and later the flag mask comes from ServiceInfoFlagsApi24 combined
                // with GET_META_DATA; older releases pass a fixed mask.
                int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? ServiceInfoFlagsApi24.getDisabledComponentFlag() | PackageManager.GET_META_DATA
                        : 640;
                android.content.pm.ServiceInfo serviceInfo = pm.getServiceInfo(info, flags);
                BaseBundle bundle = serviceInfo.metaData;
                if (bundle != null) {
                    autoStoreLocalesFlag = bundle.getBoolean("autoStoreLocales");
                }
            } catch (PackageManager.NameNotFoundException e) {
                autoStoreLocalesFlag = Boolean.FALSE;
            }
        }
        return autoStoreLocalesFlag;
    }

    /**
     * Holds activeDelegatesLock for the whole scan because the list is static and shared by all
     * delegates. Removal goes through the iterator, so the walk carries on over the remaining
     * entries.
     */
    public static void removeDelegate(PopupDelegate delegate) {
        synchronized (activeDelegatesLock) {
            ReferenceList localActiveDelegatesLock = AppCompatDelegate.activeDelegates;
            IndexedIterator it = new IndexedIterator(localActiveDelegatesLock);
            // Drops the given delegate and any cleared references
            while (it.hasNext()) {
                WeakReference ref = (WeakReference) it.next();
                AppCompatDelegate activeRef = (AppCompatDelegate) ref.get();
                if (activeRef != delegate && activeRef != null) continue;
                it.remove();
            }
        }
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setTitle(CharSequence title);

    public abstract void setContentView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

    public abstract boolean requestWindowFeature(int i);

    public abstract void setLocalNightMode(int i);
}
