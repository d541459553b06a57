package unnamed;

import android.graphics.Path;

/**
 * Creates empty graphics paths.
 */
public final class PathFactory {
    private PathFactory() {}

    public static PathHolder create() {
        // Each call gets a new, empty platform path.
        return new PathHolder(new Path());
    }
}
