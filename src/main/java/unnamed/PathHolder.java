package unnamed;

import android.graphics.Path;

/**
 * A graphics path backed by a platform android.graphics.Path.
 */
public final class PathHolder {
    public final Path path;

    public PathHolder(Path path) {
        // Rejects null here, so path is never null afterwards.
        if (path == null) {
            throw new NullPointerException("path");
        }
        this.path = path;
    }

    @Override
    public String toString() {
        return "AndroidPath(" + this.path + ')';
    }
}
