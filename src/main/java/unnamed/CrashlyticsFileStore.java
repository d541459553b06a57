/*
 * Maps a Crashlytics session id to files under rootDir/open-sessions/<sessionId>, making that
 * directory before handing back a file path. Only the directory is made: the returned File is a
 * path, and callers create or write the file themselves.
 */
package unnamed;

import java.io.File;

/**
 * Crashlytics' files: rootDir is the root directory; each open session keeps its files in a directory of
 * its own under open-sessions.
 */
public final class CrashlyticsFileStore {
    public final File rootDir;

    public CrashlyticsFileStore(File b) {
        this.rootDir = b;
    }

    /** The file named name in the directory of session sessionId, the directory made if missing. */
    public File sessionFile(String sessionId, String name) {
        File dir = new File(new File(this.rootDir, "open-sessions"), sessionId);
        // mkdirs also makes a missing open-sessions parent, and leaves an existing directory as it
        // is, so repeated calls for the same session are harmless.
        dir.mkdirs();
        return new File(dir, name);
    }
}
