/*
 * Resolves a palette, a set of drawable resource ids and an optional monospace typeface for one
 * ColorScheme, all fixed at construction. Most colors go through pickColor and all drawables
 * through pickDrawable, which both branch on the scheme's ordinal. Ordinals 0 and 1 get hard-coded
 * ARGB values or the first and second resource. Ordinal 2 gets colors read from resources and the
 * third resource. A supplied accent overrides the scheme's accent and drives the onAccent contrast
 * choice. isCyber decides the selection accent, label numbering in formatLabel and font loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.limelight.thor.cyberpalm.R;

import java.util.Arrays;

public final class ThemeColors {
    /**
     * Background and container layers, each an ARGB int from pickColor.
     */
    public final int voidBackground, surfaceBackground, containerLow, container, containerHigh, containerHighest;

    public final ColorScheme theme;

    public final int canvas;

    public final int accent, onAccent, accent2;

    public final int textPrimary, textSecondary, textTertiary;

    public final int outline, outlineVariant, danger, success;

    /**
     * shadowTint and highlightTint carry partial alpha, and selectedAccent aliases accent or
     * accent2.
     */
    public final int shadowTint, highlightTint, selectedAccent;

    /**
     * Drawable resource ids for key and modifier state selectors, not colors.
     */
    public final int keyKeySelector, modifierKeySelector, modifierSingleSelector, modifierLockedSelector;


    /**
     * Null unless the scheme is CYBER and the regular monospace font loaded without throwing.
     */
    public final Typeface monoTypeface;

    /**
     * accentLinkCode may be null, in which case the scheme's own accent and onAccent are used. A
     * scheme ordinal outside 0 to 2 reaches noWhenBranchMatched in the shadow switch and then
     * throw null. Construction therefore fails there, either in that call or with a
     * NullPointerException.
     */
    public ThemeColors(final ColorScheme theme, final Context context, final Integer accentLinkCode) {
        this.theme = theme;
        this.voidBackground = pickColor(context, 0xFF0B1017, 0xFFF3F5F7, R.color.cg_cyber_bg_void);
        this.surfaceBackground = pickColor(context, 0xFF101822, 0xFFEDF1F4, R.color.cg_cyber_android_bg_surface);
        this.containerLow = pickColor(context, 0xFF151F2B, 0xFFFFFFFF, R.color.cg_cyber_android_container_low);
        this.container = pickColor(context, 0xFF1A2633, 0xFFE2E8ED, R.color.cg_cyber_android_container);
        this.containerHigh = pickColor(context, 0xFF223141, 0xFFFFFFFF, R.color.cg_cyber_android_container_high);
        this.containerHighest = pickColor(context, 0xFF2A3A4B, 0xFFD7DEE5, R.color.cg_cyber_android_container_highest);
        this.canvas = pickColor(context, 0xFF0E151E, 0xFFE8EDF2, R.color.cg_cyber_android_canvas);
        // A supplied accent wins in every scheme; accent2 below always comes from pickColor.
        this.accent = (accentLinkCode != null) ? accentLinkCode : pickColor(context, 0xFF6E9FC8, 0xFF356B97, R.color.cg_cyber_accent);

        if (accentLinkCode != null) {
            // Picks text for the custom accent: a luminance above 0.45 gets a near-black
            // foreground, and anything else, including exactly 0.45, gets white.
            this.onAccent = (ColorMath.luminance(accentLinkCode) > 0.45) ? 0xFF1E1C00 : 0xFFFFFFFF;
        }
        else {
            this.onAccent = pickColor(context, 0xFF0B1520, 0xFFFFFFFF, R.color.cg_cyber_on_accent);
        }

        this.accent2 = pickColor(context, 0xFF6E9FC8, 0xFF356B97, R.color.cg_cyber_accent2);
        this.textPrimary = pickColor(context, 0xFFF2F5F8, 0xFF18222D, R.color.cg_cyber_android_text_primary);
        this.textSecondary = pickColor(context, 0xFFB8C2CC, 0xFF4F5D6B, R.color.cg_cyber_android_text_secondary);
        this.textTertiary = pickColor(context, 0xFF8F9CA9, 0xFF596775, R.color.cg_cyber_android_text_tertiary);
        this.outline = pickColor(context, 0xFF435466, 0xFFAAB6C1, R.color.cg_cyber_android_outline);
        this.outlineVariant = pickColor(context, 0xFF2F3E4D, 0xFFD2D9E0, R.color.cg_cyber_android_outline_variant);
        this.danger = pickColor(context, 0xFFE47771, 0xFFB84A48, R.color.cg_cyber_danger);
        this.success = pickColor(context, 0xFF55B58A, 0xFF2E7D5B, R.color.cg_cyber_success);

        // Shadow and highlight tints are fixed literals per ordinal and are never read from
        // resources, even for ordinal 2, whose highlight is 0, fully transparent.
        this.shadowTint = switch (theme.ordinal()) {
            case 0 -> 0xD90B1017;
            case 1 -> 0xE6F3F5F7;
            case 2 -> 0xD9030506;
            default -> {
                ErrorReporter.noWhenBranchMatched();
                throw null;
            }
        };

        this.highlightTint = switch (theme.ordinal()) {
            case 0 -> 0x2E6E9FC8;
            case 1 -> 0x1A356B97;
            case 2 -> 0;
            default -> {
                ErrorReporter.noWhenBranchMatched();
                throw null;
            }
        };

        // Under CYBER the selection color is accent2, which ignores accentLinkCode. Other schemes
        // use accent, which honours it.
        this.selectedAccent = isCyber() ? accent2 : accent;

        this.keyKeySelector = pickDrawable(
                R.drawable.keyboard_key_refined_selector,
                R.drawable.keyboard_key_refined_selector_light,
                R.drawable.keyboard_key_refined_selector_cyber
        );

        // Ordinals 1 and 2 reuse the plain key selector drawables here; only ordinal 0 gets a
        // distinct modifier selector.
        this.modifierKeySelector = pickDrawable(
                R.drawable.keyboard_modifier_refined_selector,
                R.drawable.keyboard_key_refined_selector_light,
                R.drawable.keyboard_key_refined_selector_cyber
        );

        this.modifierSingleSelector = pickDrawable(
                R.drawable.keyboard_modifier_single_selector,
                R.drawable.keyboard_modifier_single_selector_light,
                R.drawable.keyboard_modifier_single_selector_cyber
        );

        this.modifierLockedSelector = pickDrawable(
                R.drawable.keyboard_modifier_locked_selector,
                R.drawable.keyboard_modifier_locked_selector_light,
                R.drawable.keyboard_modifier_locked_selector_cyber
        );

        this.keyboardBackground = pickDrawable(
                R.drawable.keyboard_refined_bg,
                R.drawable.keyboard_refined_bg_light,
                R.drawable.keyboard_refined_bg_cyber
        );

        this.ambientBackground = pickDrawable(
                R.drawable.ssk_ambient_bg,
                R.drawable.ssk_ambient_bg_light,
                R.drawable.ssk_ambient_bg_cyber
        );

        this.terminalBackground = pickDrawable(
                R.drawable.terminal_output_bg,
                R.drawable.terminal_output_bg_light,
                R.drawable.terminal_output_bg_cyber
        );

        this.scrollbarBackground = pickDrawable(
                R.drawable.ssk_scrollbar_bg,
                R.drawable.ssk_scrollbar_bg_light,
                R.drawable.ssk_scrollbar_bg_cyber
        );

        this.scrollbarThumb = pickDrawable(
                R.drawable.ssk_scrollbar_thumb,
                R.drawable.ssk_scrollbar_thumb_light,
                R.drawable.ssk_scrollbar_thumb_cyber
        );

        // a font that fails to load is left out
        Typeface typeface = null;
        if (isCyber()) {
            try {
                typeface = ResourceUtils.getFont(context, R.font.jetbrains_mono_regular);
            } catch (Exception e) {}
        }
        this.monoTypeface = typeface;

        // the remaining cyber fonts are loaded but not kept
        if (isCyber()) {
            try {
                ResourceUtils.getFont(context, R.font.jetbrains_mono_medium);
            } catch (Exception e) {}
        }
        if (isCyber()) {
            try {
                ResourceUtils.getFont(context, R.font.jetbrains_mono_bold);
            } catch (Exception e) {}
        }
        if (isCyber()) {
            try {
                ResourceUtils.getFont(context, R.font.archivo_narrow_semibold);
            } catch (Exception e) {}
        }
        if (isCyber()) {
            try {
                ResourceUtils.getFont(context, R.font.archivo_narrow_bold);
            } catch (Exception e) {}
        }
    }

    /**
     * Under CYBER, prefixes a 1-based number padded to at least two digits. Index 0 with "Keys"
     * gives "01 Keys", and index 99 gives "100 Keys", since %02d only sets a minimum width. Other
     * schemes return str unchanged.
     */
    public final String formatLabel(int index, String str) {
        return isCyber()
                ? String.format("%02d %s", Arrays.copyOf(new Object[]{index + 1, str}, 2))
                : str;
    }

    /**
     * Returns the first literal for ordinal 0 and the second for ordinal 1. For ordinal 2 it
     * ignores both and resolves the resource id through ComposeGroup.resolveColor. For any other
     * ordinal it calls noWhenBranchMatched and, if that returns, yields 0.
     */
    public final int pickColor(Context context, int corpDarkLinkCode, int corpLightLinkCode, int cyberLinkCode) {
        return switch (this.theme.ordinal()) {
            case 0 -> corpDarkLinkCode;
            case 1 -> corpLightLinkCode;
            case 2 -> ComposeGroup.resolveColor(context, cyberLinkCode);
            default -> {
                ErrorReporter.noWhenBranchMatched();
                yield 0;
            }
        };
    }

    /**
     * Uses the same ordinal dispatch as pickColor but returns one of the three ids as given,
     * without reading resources. An unmatched ordinal likewise yields 0 if noWhenBranchMatched
     * returns.
     */
    public final int pickDrawable(final int idxCorpDark, final int idxCorpLight, final int idxCyber) {
        return switch (this.theme.ordinal()) {
            case 0 -> idxCorpDark;
            case 1 -> idxCorpLight;
            case 2 -> idxCyber;
            default -> {
                ErrorReporter.noWhenBranchMatched();
                yield 0;
            }
        };
    }

    public final boolean isCyber() {
        return this.theme == ColorScheme.CYBER;
    }

    public final boolean isCorpLight() {
        return this.theme == ColorScheme.CORP_LIGHT;
    }

    /**
     * Plain sans-serif family at normal style; sansSerifRegular makes the same request.
     */
    public static Typeface sansSerif() {
        Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        return typeface;
    }

    public static Typeface sansSerifRegular() {
        Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        return typeface;
    }

    /**
     * Medium sans-serif family at normal style; sansSerifMediumFallback and
     * sansSerifMediumPreferred make the identical call.
     */
    public static Typeface sansSerifMedium() {
        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        return typeface;
    }

    public static Typeface sansSerifMediumFallback() {
        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        return typeface;
    }

    public static Typeface sansSerifMediumPreferred() {
        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        return typeface;
    }

    /**
     * Background and scrollbar drawable ids, declared here but assigned by pickDrawable in the
     * constructor like the selectors.
     */
    public final int keyboardBackground;

    public final int ambientBackground;

    public final int terminalBackground;

    public final int scrollbarBackground;

    public final int scrollbarThumb;
}
