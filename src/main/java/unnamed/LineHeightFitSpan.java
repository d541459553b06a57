package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Forces each line to targetHeight. Metrics are computed once and cached, so one instance should
 * serve a single span.
 */
public final class LineHeightFitSpan implements LineHeightSpan {
    public final float targetHeight;    // target line height
    public final int spanEnd;           // end offset of span
    public final boolean trimTop;       // if true, do NOT give first line extra top inset
    public final boolean trimBottom;    // if true, do NOT give last line extra bottom inset
    public final float topRatio;        // portion above baseline for the padding
    public final boolean fitWithinAscent; // keep the font metrics when they already reach the target height

    public int topCache = Integer.MIN_VALUE;
    public int bottomCache = Integer.MIN_VALUE;
    public int ascentCache = Integer.MIN_VALUE;
    public int descentCache = Integer.MIN_VALUE;

    // calculated in chooseHeight
    public int ascentExtra;
    public int descentExtra;

    public LineHeightFitSpan(float targetHeight, int spanEnd, boolean trimTop, boolean trimBottom, float topRatio, boolean fitWithinAscent) {
        this.targetHeight = targetHeight;
        this.spanEnd = spanEnd;
        this.trimTop = trimTop;
        this.trimBottom = trimBottom;
        this.topRatio = topRatio;
        this.fitWithinAscent = fitWithinAscent;
        ascentCache = Integer.MIN_VALUE;
        topCache = Integer.MIN_VALUE;
        bottomCache = Integer.MIN_VALUE;
        descentCache = Integer.MIN_VALUE;

        if (topRatio < 0f || topRatio > 1f) {
            if (topRatio == -1) {
                // -1 is allowed
            } else {
                ArgChecks.fail("topRatio should be in [0..1] range or -1");
            }
        }
    }

    @Override public void chooseHeight(CharSequence text, int start, int end, int spannedStart, int spannedEnd, Paint.FontMetricsInt fm) {
        int spacing = fm.descent - fm.ascent;
        // Empty or inverted metrics give nothing to scale from, so they are left unchanged.
        if (spacing <= 0) {
            return;
        }

        boolean includeAscent = (start == 0);
        boolean includeDescent = (end == spanEnd);
        if (includeAscent && includeDescent && trimTop && trimBottom) {
            // a single line with both trims keeps the font metrics
            return;
        }

        if (ascentCache == Integer.MIN_VALUE) {
            // For example, target 30 with spacing 24 gives 6 extra pixels, split by ratio; with
            // ratio 0.25, ceil(4.5) = 5 goes below the baseline.
            int target = (int) (float) Math.ceil(targetHeight);
            int extra = target - spacing;
            // When the font already reaches the target, its metrics are kept and nothing is
            // shrunk.
            if (fitWithinAscent && extra <= 0) {
                topCache = fm.ascent;
                bottomCache = fm.descent;
                ascentCache = topCache;
                descentCache = bottomCache;
                ascentExtra = 0;
                descentExtra = 0;
            } else {
                float ratio = topRatio;
                if (ratio == -1) {
                    // -1: derive the ratio from the font metrics
                    ratio = Math.abs(fm.ascent) / (float)(fm.descent-fm.ascent);
                }
                // A negative extra shrinks the line, and the ratio then decides how much comes off
                // the bottom.
                int additional = (extra <= 0) ? (int)(float)Math.ceil(extra * ratio) : (int)(float)Math.ceil((1 - ratio) * extra);
                bottomCache = fm.descent + additional;
                topCache = bottomCache - target;
                // The trims keep the font's own metrics on the outer edges of the first and last
                // lines.
                ascentCache = (trimTop) ? fm.ascent : topCache;
                descentCache = (trimBottom) ? fm.descent : bottomCache;
                ascentExtra = fm.ascent - ascentCache;
                descentExtra = descentCache - fm.descent;
            }
        }
        // Only the first and last lines get the trimmed outer values; inner lines always use the
        // full target top and bottom.
        fm.ascent = (includeAscent) ? ascentCache : topCache;
        fm.descent = (includeDescent) ? descentCache : bottomCache;
    }
}
