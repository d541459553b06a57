package unnamed;

import java.io.File;

/** Where a session's metadata files live (Crashlytics' file store): one directory per session. */
public final class ComponentSource {
    public final File root;

    public ComponentSource(File root) {
        this.root = root;
    }

    public File sessionFile(String sessionId, String name) {
        File dir = new File(root, sessionId);
        // The session directory is created when missing, so callers can write the returned file at
        // once.
        dir.mkdirs();
        return new File(dir, name);
    }
}
