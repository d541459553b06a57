/*
 * Styles androidx preference lists shown in a RecyclerView. getDimensionsForScreen picks a size
 * set from the screen's width and height in dp. styleItemView takes that ItemDimensions together
 * with theme colours and styles one item view: preferences become rounded cards and categories
 * become plain accented titles. For cards, it calls tintViewRecursive to colour switches, sliders
 * and images inside.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public abstract class PreferenceStyler {

    public static final WeakHashMap viewTintCache = new WeakHashMap();

    /** Convert dp to px. */
    public static float dpToPx(View view, float dp) {
        // Multiplies by display density; for example, 2 dp at density 2.75 is 5.5, which callers
        // cast to 5.
        return dp * view.getResources().getDisplayMetrics().density;
    }

    /** Per-item style parameters that scale with screen size. */
    public static ItemDimensions getDimensionsForScreen(RecyclerView recyclerView) {
        Configuration configuration = recyclerView.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        // Negative values are treated as 0, which falls into the narrowest class.
        if (screenWidthDp < 0) {
            screenWidthDp = 0;
        }
        if (screenHeightDp < 0) {
            screenHeightDp = 0;
        }
        // Below 420 dp wide is NARROW_PHONE and below 600 is PHONE. Widths from 600 to 899 are
        // DUAL_PHONE only with a height of at least 560, so 700x500 becomes WIDE, as does any
        // width of 900 or more.
        ScreenSizeClass screenSizeClass = screenWidthDp < 420
            ? ScreenSizeClass.NARROW_PHONE
            : screenWidthDp < 600
                ? ScreenSizeClass.PHONE
                : (screenWidthDp < 900 && screenHeightDp >= 560)
                    ? ScreenSizeClass.DUAL_PHONE
                    : ScreenSizeClass.WIDE;
        int ordinal = screenSizeClass.ordinal();
        // Ordinals 0 to 3 each map to a fixed set whose first argument grows from 400 to 620; any
        // other ordinal goes to ErrorReporter.noWhenBranchMatched and yields null.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return new ItemDimensions(620, 18, 6, 32, 11.5f, 14.0f, 11.0f, 56, 14, 8, 11.0f);
                    }
                    ErrorReporter.noWhenBranchMatched();
                    return null;
                }
                return new ItemDimensions(520, 16, 4, 28, 10.5f, 13.0f, 10.5f, 52, 12, 7, 10.0f);
            }
            return new ItemDimensions(460, 14, 4, 28, 11.0f, 13.5f, 10.5f, 54, 12, 8, 10.0f);
        }
        return new ItemDimensions(400, 12, 4, 24, 10.5f, 13.0f, 10.5f, 52, 12, 7, 10.0f);
    }

    /**
     * Styles a preference list item: category headers get a plain title,
     * other preferences a card background with tinted controls.
     */
    public static void styleItemView(RecyclerView recyclerView, View view, ThemeColors themeColors, ItemDimensions dimensionsForScreen) {
        // Find the item's adapter position and whether it's a category header.
        RecyclerView.ViewHolder holderForItemView = recyclerView.getChildViewHolder(view);
        // Items without a holder or adapter position (-1) are left unstyled.
        int holderPosition = holderForItemView != null ? holderForItemView.getAbsoluteAdapterPosition() : -1;

        if (holderPosition != -1) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            PreferenceGroupAdapter pca = adapter instanceof PreferenceGroupAdapter
                ? (PreferenceGroupAdapter) adapter
                : null;

            // Only a PreferenceCategory item takes the header branch; if the adapter is not a
            // PreferenceGroupAdapter, every item is styled as a card.
            if (!((pca != null ? pca.getItem(holderPosition) : null) instanceof PreferenceCategory)) {
                // 1. Card background + Material ripple
                // For Preferences (not categories) — card background with stroke + ripple
                GradientDrawable itemBg = new GradientDrawable();
                itemBg.setShape(GradientDrawable.RECTANGLE);
                itemBg.setColor(themeColors.containerLow);
                itemBg.setCornerRadius(dpToPx(view, dimensionsForScreen.cornerRadius));
                // The stroke is at least one pixel wide and keeps the RGB of outlineVariant with
                // alpha forced to 160, so 0xFF445566 becomes 0xA0445566.
                itemBg.setStroke(
                        Math.max(1, (int) dpToPx(view, 1f)),
                        (themeColors.outlineVariant & 0x00FFFFFF) | (MathUtils.clamp(160, 0, 255) << 24));

                // The ripple uses selectedAccent at alpha 34 over the card shape.
                ColorStateList rippleColors = ColorStateList.valueOf(
                    (themeColors.selectedAccent & 0x00FFFFFF) | (MathUtils.clamp(34, 0, 255) << 24));
                view.setBackground(new RippleDrawable(rippleColors, itemBg, null));

                // 2. Margin between cards
                ViewGroup.LayoutParams itemLp = view.getLayoutParams();
                ViewGroup.MarginLayoutParams vp = itemLp instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) itemLp : null;
                if (vp != null) {
                    int gap = (int) dpToPx(view, 2f);
                    // Layout params are reapplied only when a margin differs, which avoids
                    // requesting a new layout on every rebind.
                    if (vp.topMargin != gap || vp.bottomMargin != gap) {
                        vp.topMargin    = gap;
                        vp.bottomMargin = gap;
                        view.setLayoutParams(vp);
                    }
                }

                // 3. Padding and minimum height for Preferences
                view.setMinimumHeight((int) dpToPx(view, dimensionsForScreen.minHeight));
                view.setPaddingRelative((int) dpToPx(view, dimensionsForScreen.horizontalPadding), (int) dpToPx(view, dimensionsForScreen.verticalPadding), (int) dpToPx(view, dimensionsForScreen.horizontalPadding), (int) dpToPx(view, dimensionsForScreen.verticalPadding));

                // Title
                TextView titleTv = view.findViewById(android.R.id.title);
                if (titleTv != null) {
                    titleTv.setTextColor(themeColors.textPrimary);
                    titleTv.setTextSize(dimensionsForScreen.titleSize);
                    titleTv.setTypeface(ThemeColors.sansSerifMedium());
                    titleTv.setIncludeFontPadding(false);
                }

                // Summary
                TextView summaryTv = view.findViewById(android.R.id.summary);
                if (summaryTv != null) {
                    summaryTv.setTextColor(themeColors.textSecondary);
                    summaryTv.setTextSize(dimensionsForScreen.summarySize);
                    summaryTv.setTypeface(ThemeColors.sansSerif());
                    summaryTv.setIncludeFontPadding(false);
                    summaryTv.setLineSpacing(0f, 1.08f);
                }

                // The early return keeps card items out of the header styling below.
                tintViewRecursive(view, themeColors);
                return;
            }

            // Category header
            view.setBackground(null);
            // Headers get fixed dp padding and height instead of the screen-dependent card values.
            view.setMinimumHeight((int) dpToPx(view, 30.0f));
            view.setPaddingRelative((int) dpToPx(view, 4.0f), (int) dpToPx(view, 6.0f), (int) dpToPx(view, 4.0f), (int) dpToPx(view, 2.0f));
            TextView titleView = view.findViewById(android.R.id.title);
            if (titleView != null) {
                titleView.setTextColor(themeColors.accent2);
                titleView.setTextSize(dimensionsForScreen.categoryTitleSize);
                titleView.setLetterSpacing(0.0f);

                titleView.setTypeface(ThemeColors.sansSerifMedium());
                titleView.setIncludeFontPadding(false);
            }
        }
    }

    /**
     * Walk the preference view hierarchy and tint active controls.
     */
    public static void tintViewRecursive(View v, ThemeColors theme) {
        int accent  = theme.selectedAccent;

        if (v instanceof CompoundButton) {
            // Switch, CheckBox, RadioButton all extend CompoundButton
            CompoundButton cb = (CompoundButton) v;
            // ColorStateList uses the first matching state set, so checked buttons get the accent
            // colour and the empty set catches every other state with the outline colour.
            ColorStateList tint = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{accent, theme.outline});
            cb.setButtonTintList(tint);
            // Foreground tint is applied only on API 23 and later.
            if (Build.VERSION.SDK_INT >= 23) {
                // API 23+
                cb.setForegroundTintList(ColorStateList.valueOf(accent));
            }
        } else if (v instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) v;
            seekBar.setProgressTintList(ColorStateList.valueOf(accent));
            seekBar.setThumbTintList(ColorStateList.valueOf(accent));
        } else if (v instanceof ImageView) {
            ((ImageView) v).setImageTintList(ColorStateList.valueOf(theme.textSecondary));
        }

        // ViewGroups are walked depth-first so nested controls are tinted too; the else-if chain
        // gives each view at most one of the tints above.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                tintViewRecursive(vg.getChildAt(i), theme);
            }
        }
    }
}
