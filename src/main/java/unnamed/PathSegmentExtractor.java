/*
 * Copies the part of a measured path between two distances into a destination path holder, using
 * PathMeasure.getSegment.
 */
package unnamed;

import android.graphics.PathMeasure;

/**
 * Helper for accessing features in {@link PathMeasure}
 */
public final class PathSegmentExtractor {

    public final PathMeasure measure;

    public PathSegmentExtractor(final PathMeasure measure) {
        this.measure = measure;
    }

    public final void extractSegment(
            final float startD, final float stopD, final PathHolder destinationPath) {
        // The segment is written only when the holder wraps an android.graphics.Path; otherwise an
        // unsupported error is reported and the destination is left untouched.
        if (BitUtils.isAndroidPath(destinationPath)) {
            // true makes the copied segment begin with a moveTo, so it is not joined to the last
            // point already in the destination.
            final boolean startWithMoveTo = true;
            measure.getSegment(
                    startD,
                    stopD,
                    destinationPath.path,
                    startWithMoveTo
            );
        } else {
            ErrorReporter.reportUnsupported(
                    "Unable to obtain android.graphics.Path");
        }
    }
}
