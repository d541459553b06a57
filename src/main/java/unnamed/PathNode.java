package unnamed;

import android.graphics.Path;

/**
 * One command of a vector path (move, line, curve, close); each kind appends itself to a path.
 */
public abstract class PathNode {
    public abstract void addTo(Path path);
}
