/*
 * Animates path data by blending two node arrays that canMorph accepts, writing each frame into
 * one reused array that is kept across calls.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class PathDataEvaluator implements TypeEvaluator {
    public PathDataNode[] mNodeArrayFrom;

    @Override
    public Object evaluate(float t, Object startArray, Object endArray) {
        final PathDataNode[] from = (PathDataNode[]) startArray;
        PathDataNode[] to = (PathDataNode[]) endArray;
        if (!CoroutineUtils.canMorph(from, to)) {
            Preconditions2.fail(
                    "Can't interpolate between two incompatible pathData");
            return null;
        }
        // The buffer is deep-copied from the start array only when its shape no longer matches, so
        // later frames reuse it and each call returns the same array.
        if (!CoroutineUtils.canMorph(mNodeArrayFrom, from)) {
            mNodeArrayFrom = CoroutineUtils.deepCopyNodes(from);
        }
        for (int i = 0; i < from.length; i++) {
            // interpolate each node's parameters between the start and end values
            PathDataNode node = mNodeArrayFrom[i];
            PathDataNode start = from[i];
            PathDataNode end = to[i];
            node.type = start.type;
            for (int j = 0; j < start.params.length; j++) {
                // Linear blend: a start of 0 and an end of 10 at t = 0.25 gives 2.5.
                node.params[j] = end.params[j] * t + (1.0F - t) * start.params[j];
            }
        }
        return mNodeArrayFrom;
    }
}
