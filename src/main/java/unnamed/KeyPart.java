package unnamed;

import java.util.Objects;

/**
 * A span style: one style of a link's style set (normal, focused, hovered or pressed); color, fontSize,
 * letterSpacing and background are never null (unspecified values stand for absent ones), the rest may be.
 */
public final class KeyPart {
    public final ColorValue color;
    public final SizedUnit fontSize;
    public final FontWeight fontWeight;
    public final Integer fontStyle;
    public final Integer fontSynthesis;
    public final String fontFeatureSettings;
    public final SizedUnit letterSpacing;
    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleSettings localeList;
    public final ColorValue background;
    public final TextDecoration textDecoration;
    public final Shadow shadow;

    /**
     * The non-null rule for color, fontSize, letterSpacing and background is not checked here.
     * Callers must keep it.
     */
    public KeyPart(ColorValue color, SizedUnit fontSize, FontWeight fontWeight, Integer fontStyle, Integer fontSynthesis,
            String fontFeatureSettings, SizedUnit letterSpacing, BaselineShift baselineShift,
            TextGeometricTransform textGeometricTransform, LocaleSettings localeList, ColorValue background,
            TextDecoration textDecoration, Shadow shadow) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyPart)) {
            return false;
        }
        KeyPart part = (KeyPart) other;
        // color, fontSize, letterSpacing and background are compared with equals directly, which
        // relies on their being non-null; a null color here throws NullPointerException. The
        // nullable fields go through Equality.areEqual, which allows null on either side.
        return color.equals(part.color) && fontSize.equals(part.fontSize) && Equality.areEqual(fontWeight, part.fontWeight)
                && Equality.areEqual(fontStyle, part.fontStyle) && Equality.areEqual(fontSynthesis, part.fontSynthesis)
                && Equality.areEqual(fontFeatureSettings, part.fontFeatureSettings) && letterSpacing.equals(part.letterSpacing)
                && Equality.areEqual(baselineShift, part.baselineShift)
                && Equality.areEqual(textGeometricTransform, part.textGeometricTransform)
                && Equality.areEqual(localeList, part.localeList) && background.equals(part.background)
                && Equality.areEqual(textDecoration, part.textDecoration) && Equality.areEqual(shadow, part.shadow);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls and covers every field equals compares, so equal parts hash
        // equally.
        return Objects.hash(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFeatureSettings, letterSpacing,
                baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow);
    }
}
