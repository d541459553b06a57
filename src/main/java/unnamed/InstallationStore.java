package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The Firebase app an installation belongs to: its context, and the key (from app name and id) its files are named by. */
public final class InstallationStore {
    public final Context context;
    public final String name;
    public final String applicationId;

    public InstallationStore(Context context, String name, String applicationId) {
        this.context = context;
        this.name = name;
        this.applicationId = applicationId;
    }

    public void ensureInitialized() {
        // Throws on any null part, before getInstallationId would fail on a null name or id.
        if (context == null || name == null || applicationId == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
    }

    /** The app's persistence key: name and application id, each URL-safe Base64 without padding, joined by "+". */
    public String getInstallationId() {
        // With URL_SAFE the encoding uses '-' and '_', so the "+" separator cannot occur inside
        // either part; NO_WRAP keeps the key on one line.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // For example, name "a" and id "b" give "YQ+Yg".
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(applicationId.getBytes(StandardCharsets.UTF_8), flags);
    }
}
