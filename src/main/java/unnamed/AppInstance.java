package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** One configured app instance (name and application id); its storage key keeps its stored data apart from other instances. */
public final class AppInstance {
    public final String name;
    public final String applicationId;

    public AppInstance(String name, String applicationId) {
        this.name = name;
        this.applicationId = applicationId;
    }

    /** URL-safe Base64 of the name and of the application id, joined by '+'. */
    public String getStorageKey() {
        // URL_SAFE keeps '+' out of each half, so the '+' joiner splits the key unambiguously.
        // With NO_PADDING, the name "a" gives "YQ" rather than "YQ==".
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(applicationId.getBytes(StandardCharsets.UTF_8), flags);
    }
}
