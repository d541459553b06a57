/*
 * One class serves two unrelated uses, chosen by constructor, through four untyped fields. One use
 * is a luminance source with a row buffer and 32 histogram buckets; the other is an action-mode
 * callback with its context, wrapper list and menu map. B caches one platform wrapper per mode,
 * and estimateBlackPoint turns a bucket histogram into a black-point luminance.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Histogram binarizer state (R8 merged): sourceOrCallback is the luminance source, rowBufferOrContext the reusable row buffer,
 * bucketsOrModeWrappers the 32 luminance buckets and matrixOrMenus the cached black/white matrix.
 */
public final class HistogramBinarizerState {
    public Object sourceOrCallback;
    public Object rowBufferOrContext;
    public Object bucketsOrModeWrappers;
    public Object matrixOrMenus;

    public HistogramBinarizerState(LuminanceSource source) {
        this.sourceOrCallback = source;
        // The row buffer starts empty and all 32 buckets start at zero.
        this.rowBufferOrContext = new byte[0];
        this.bucketsOrModeWrappers = new int[32];
    }

    /** Action-mode callback wrapper: c the platform callback, d the context, g the mode wrappers, h the wrapped menus. */
    public HistogramBinarizerState(Context context, ActionMode.Callback callback) {
        this.sourceOrCallback = callback;
        this.rowBufferOrContext = context;
        this.bucketsOrModeWrappers = new ArrayList<ActionModeWrapper>();
        this.matrixOrMenus = new WrappedMenuMap();
    }

    /** The platform ActionMode wrapping mode, made once per mode and reused. */
    @SuppressWarnings("unchecked")
    public ActionMode B(AppCompatActionMode mode) {
        // The cast holds only after the action-mode constructor. Wrappers are matched by identity,
        // so each mode gets the same wrapper every time.
        List<ActionModeWrapper> wrappers = (List<ActionModeWrapper>) bucketsOrModeWrappers;
        for (ActionModeWrapper wrapper : wrappers) {
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) rowBufferOrContext, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    /** Black point from a 32-bucket luminance histogram: the deepest valley between its two peaks, as a luminance. */
    public static int estimateBlackPoint(int[] buckets) throws BarcodeNotFoundException {
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        // Strict > keeps the lowest-indexed of equally tall buckets, and maxBucketCount ends equal
        // to firstPeakSize.
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distance = x - firstPeak;
            // Scoring by count times squared distance favours a tall bucket far from the first
            // peak over a taller one right beside it.
            int score = buckets[x] * distance * distance;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        if (firstPeak > secondPeak) {
            int swap = firstPeak;
            firstPeak = secondPeak;
            secondPeak = swap;
        }
        // Peaks too close together mean the image has no real contrast.
        if (secondPeak - firstPeak <= numBuckets / 16) {
            throw BarcodeNotFoundException.INSTANCE;
        }
        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            // The score grows with squared distance from the lower peak, with distance from the
            // upper peak, and with how far the bucket lies below the tallest count.
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }
        // Shifting by 3 turns a bucket index into a luminance: bucket 12 gives 96, since 32
        // buckets of 8 cover 0 to 255.
        return bestValley << 3;
    }
}
