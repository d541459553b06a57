package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

/** The stream performance overlay: its items, their texts and its visibility. */
public final class PerformanceOverlay {
    public final Context context;
    public final StreamSettings2 settings;
    public View overlayView;
    public boolean overlayShown;
    public PerformanceItem[] performanceItems;
    /**
     * -1 matches no real day of the year (1 to 366).
     */
    public int dateDayOfYear = -1;
    public String dateLabel;
    public long lastRefreshMs;

    public PerformanceOverlay(Context context, StreamSettings2 settings) {
        this.context = context;
        this.settings = settings;
    }

    public static CodecInfo codecFor(int videoFormat) {
        return CodecInfo.fromFormat(videoFormat);
    }

    /**
     * One item's text: an icon (or a badge text in its place), the value in the item's colour and
     * the unit at a smaller size, joined by non-breaking spaces.
     */
    public CharSequence buildItemText(Integer iconRes, String value, String unit, Integer color, String badge, Float textSize) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (iconRes != null) {
            Drawable icon = context.getDrawable(iconRes);
            if (icon != null) {
                // The icon is a square of the text size in px, or 12 when no size is given. E.g.
                // 13.6 rounds to 14.
                int size = Math.round(textSize != null ? textSize : 12.0f);
                icon.setBounds(0, 0, size, size);
                // The ImageSpan covers the first non-breaking space. The second separates icon and
                // value without allowing a line break there.
                text.append("\u00A0", new ImageSpan(icon), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append('\u00A0');
            }
        } else if (badge != null) {
            // A badge appears only when no icon resource is given. A resource whose drawable is
            // missing gets neither.
            text.append(badge).append('\u00A0');
        }
        // The colour starts here, so the icon and badge keep their own colour.
        int start = text.length();
        text.append(value);
        // unit must not be null. An empty unit adds no space.
        if (!unit.isEmpty()) {
            int unitStart = text.length();
            text.append('\u00A0').append(unit);
            // The unit, with its leading space, is drawn at three quarters of the value's size.
            text.setSpan(new RelativeSizeSpan(0.75f), unitStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != null) {
            // The colour covers both the value and the unit.
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public void onOverlayShown() {
        // Wall-clock time, unlike the elapsedRealtime used for polling.
        lastRefreshMs = System.currentTimeMillis();
        refresh();
    }

    public void updateLayout() {
        if (overlayView != null) {
            overlayView.requestLayout();
        }
    }

    /** Re-applies the overlay opacity setting and redraws. */
    public void refresh() {
        if (overlayView != null) {
            // 0 or less keeps the current alpha, and anything above 100 counts as fully opaque.
            // E.g. 70 gives alpha 0.7.
            if (settings.perfOverlayOpacity > 0) {
                overlayView.setAlpha(Math.min(100, settings.perfOverlayOpacity) / 100.0f);
            }
            overlayView.invalidate();
        }
    }
}
