package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Checks rows of an area for the 1:1:1 light-dark-light run of an alignment pattern. */
public final class AlignmentFinder {
    public final BitMatrix image;
    public final List<DetectionResult> candidates = new ArrayList<>(5);
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    private final int[] crossCheckStateCount = new int[3];
    public final ImageHolder callback;

    public AlignmentFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize,
            ImageHolder callback) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.callback = callback;
    }

    /** Each of the three runs is within half a module of the module size. */
    public boolean matchesPattern(int[] stateCount) {
        // Each run must be strictly within half a module of moduleSize. For moduleSize 4 that
        // allows only runs of 3, 4 or 5 pixels.
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * end is the index just past the third run. For end 20 and runs {3, 4, 3}, the centre is 20 -
     * 3 - 4/2 = 15.
     */
    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    /**
     * Walks up from startI through the set middle run and the unset run above it, then down from
     * startI + 1. Any run longer than maxCount gives NaN. Each call overwrites the shared scratch
     * array, so calls must not overlap.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        int maxI = image.height;
        int[] stateCount = crossCheckStateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        // Reaching the top edge inside the middle run leaves no upper outer run.
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        // Restarting one below startI keeps the start pixel from being counted twice.
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        // Reaching the bottom edge before the lower outer run rejects the candidate.
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // The vertical total must be within 40% of the row total. For a row total of 15, a
        // difference of 6 or more is rejected.
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }
        // Here i is one past the lower outer run, so centerFromEnd gives the vertical centre.
        return matchesPattern(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * Confirms a row candidate vertically; returns the pattern once it has been seen twice, and
     * otherwise remembers it and returns null.
     */
    public DetectionResult handleCandidate(int i, int j, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        // The vertical runs may be up to twice the row's middle run.
        float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            // This is the mean of the three runs, e.g. {3, 4, 5} gives 4.
            float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            // A second sighting near an earlier candidate of similar size confirms it.
            for (DetectionResult center : candidates) {
                if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                    return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
                }
            }
            DetectionResult point = new DetectionResult(centerJ, centerI, estimatedModuleSize);
            // A first sighting is only remembered, and this call returns null.
            candidates.add(point);
            if (callback != null) {
                callback.foundPossibleResultPoint(point);
            }
        }
        return null;
    }
}
