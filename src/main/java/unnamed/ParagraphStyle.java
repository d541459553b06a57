package unnamed;

import java.util.Objects;

/** The paragraph-wide style of a stretch of text; textIndent may be null. */
public final class ParagraphStyle {
    public final int textAlign;
    public final int textDirection;
    public final SizedUnit lineHeight;
    public final TextIndent textIndent;

    public ParagraphStyle(int textAlign, int textDirection, SizedUnit lineHeight, TextIndent textIndent) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle style = (ParagraphStyle) other;
        // lineHeight is dereferenced here and in hashCode, so a null one throws; textIndent, which
        // may be null, goes through Equality.areEqual and Objects.hashCode.
        return textAlign == style.textAlign && textDirection == style.textDirection
                && lineHeight.equals(style.lineHeight) && Equality.areEqual(textIndent, style.textIndent);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals: the same four fields, with a null textIndent hashing
        // to 0.
        return ((textAlign * 31 + textDirection) * 31 + lineHeight.hashCode()) * 31 + Objects.hashCode(textIndent);
    }
}
