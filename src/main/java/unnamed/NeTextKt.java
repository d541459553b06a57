package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/** The Text composable: a layout node that measures and shows one string in a colour, size and weight. */
public final class NeTextKt {
    private NeTextKt() {}

    /**
     * Composes text. The bits of defaults mark arguments left at their defaults: 2 modifier, 32
     * fontWeight (normal), 128 letterSpacing, 1024 lineHeight, 4096 softWrap (true), 8192 maxLines
     * (unlimited), 16384 minLines (1).
     */
    public static void text(String text, ScopeState modifier, long color, long fontSize, FontWeight fontWeight, Object fontFamily,
            long letterSpacing, long lineHeight, int textAlign, boolean softWrap, int maxLines, int minLines, Object style,
            Composer composer, int changed, int changed1, int defaults) {
        if (text == null) {
            throw new NullPointerException("text");
        }
        // A null modifier is treated as left at its default, and fontWeight below is handled the
        // same way.
        if ((defaults & 2) != 0 || modifier == null) {
            modifier = ModifierRoot.INSTANCE;
        }
        if ((defaults & 32) != 0 || fontWeight == null) {
            fontWeight = FontWeight.Normal;
        }
        if ((defaults & 4096) != 0) {
            softWrap = true;
        }
        // Zero or negative maxLines means unlimited; for example, 0 becomes Integer.MAX_VALUE.
        if ((defaults & 8192) != 0 || maxLines <= 0) {
            maxLines = Integer.MAX_VALUE;
        }
        // A minLines below 1 becomes 1.
        if ((defaults & 16384) != 0 || minLines <= 0) {
            minLines = 1;
        }
        // Checked after the defaults are applied, so minLines 3 with maxLines 2 throws.
        if (minLines > maxLines) {
            throw new IllegalArgumentException("minLines " + minLines + " must not exceed maxLines " + maxLines);
        }
        TextElement element = new TextElement(text, color, fontSize, fontWeight, softWrap, maxLines, minLines);
        int keyHash = composer.compoundKeyHash;
        TypedMap locals = composer.currentCompositionLocals();
        ScopeState materialized = ThemeLoader.materialize(composer, modifier.then(element));
        composer.startReusableNode();
        // A new node is created on first composition; recomposition reuses the existing one.
        if (composer.inserting) {
            composer.createNode(ComposeConstants.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        Updater.set(composer, ComposeConstants.SET_MEASURE_POLICY, element);
        Updater.set(composer, ComposeConstants.SET_LOCAL_MAP, locals);
        if (composer.inserting || !Comparisons.areEqual(composer.nextSlot(), keyHash)) {
            BitUtils.updateNode(keyHash, composer, keyHash, ComposeConstants.SET_COMPOSITE_KEY_HASH);
        }
        Updater.set(composer, ComposeConstants.SET_MODIFIER, materialized);
        composer.endNode(true);
    }

    /** The text and its style; as a measure policy it lays the text out in lines that fit the width. */
    public static final class TextElement implements ModifierElement, MeasurePolicy {
        public final String text;
        public final long color;
        public final long fontSize;
        public final FontWeight fontWeight;
        public final boolean softWrap;
        public final int maxLines;
        public final int minLines;

        public TextElement(String text, long color, long fontSize, FontWeight fontWeight, boolean softWrap, int maxLines, int minLines) {
            this.text = text;
            this.color = color;
            this.fontSize = fontSize;
            this.fontWeight = fontWeight;
            this.softWrap = softWrap;
            this.maxLines = maxLines;
            this.minLines = minLines;
        }

        /** The paint the text is measured with at density. */
        public Paint paint(Density density) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float size = density.spToPx(this.fontSize);
            // A NaN or non-positive size leaves Paint's default text size in place.
            if (!Float.isNaN(size) && size > 0.0f) {
                paint.setTextSize(size);
            }
            // Weights of 600 and above render bold; lighter ones, such as 500, render normal.
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, this.fontWeight.weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
            return paint;
        }

        /** The text broken into lines no wider than maxWidth (all on one line without soft wrap), at most maxLines. */
        public List<String> lines(Paint paint, int maxWidth) {
            List<String> lines = new ArrayList<>();
            String rest = this.text;
            // Without soft wrap, or with an unbounded width, lines break only at newlines, and
            // maxLines still applies.
            float limit = !this.softWrap || maxWidth == Constraints.INFINITY ? Float.MAX_VALUE : maxWidth;
            // Stops at maxLines; any remaining text is dropped without an ellipsis.
            while (lines.size() < this.maxLines) {
                // breakText may fit zero characters into a narrow width, so at least one is taken
                // to make the loop advance.
                int count = rest.isEmpty() ? 0 : Math.max(1, paint.breakText(rest, true, limit, null));
                int newline = rest.indexOf('\n');
                // A newline before the fitted end cuts the line there.
                if (newline >= 0 && newline < count) {
                    count = newline;
                } else if (count < rest.length()) {
                    // A wrapped line breaks after its last space where it has one.
                    int space = rest.lastIndexOf(' ', count);
                    // With "ab cd" and three characters fitting, the line breaks at index 2,
                    // giving "ab". A space at index 0 is ignored, so the word is cut instead of
                    // giving an empty line.
                    if (space > 0) {
                        count = space;
                    }
                }
                lines.add(rest.substring(0, count));
                rest = rest.substring(count);
                // One newline or space at the break is dropped, so the next line does not start
                // with it.
                if (rest.startsWith("\n") || rest.startsWith(" ")) {
                    rest = rest.substring(1);
                }
                // Text ending in a newline gives no trailing empty line, while empty text gives a
                // single empty line.
                if (rest.isEmpty()) {
                    break;
                }
            }
            return lines;
        }

        @Override
        public MeasureResult measure(LayoutDirectionSource scope, List measurables, long constraints) {
            Paint paint = paint(scope);
            List<String> lines = lines(paint, Constraints.maxWidth(constraints));
            float widest = 0.0f;
            for (String line : lines) {
                widest = Math.max(widest, paint.measureText(line));
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative, so an ascent of -30 and a descent of 8 give a line height of 38
            // px.
            float lineHeight = metrics.descent - metrics.ascent;
            // The height covers at least minLines lines, even when the text is shorter.
            int lineCount = Math.max(lines.size(), this.minLines);
            int width = Constraints.constrainWidth((int) Math.ceil(widest), constraints);
            int height = Constraints.constrainHeight((int) Math.ceil(lineHeight * lineCount), constraints);
            // The measurables are ignored and placement does nothing.
            return scope.layout(width, height, null, placementScope -> Unit.INSTANCE);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof TextElement)) {
                return false;
            }
            TextElement element = (TextElement) other;
            return element.text.equals(this.text) && element.color == this.color && element.fontSize == this.fontSize
                    && element.fontWeight.equals(this.fontWeight) && element.softWrap == this.softWrap
                    && element.maxLines == this.maxLines && element.minLines == this.minLines;
        }

        @Override
        public int hashCode() {
            // Only text, color, size and weight are hashed, which keeps equal elements hashing
            // equal.
            return ((this.text.hashCode() * 31 + Long.hashCode(this.color)) * 31 + Long.hashCode(this.fontSize)) * 31 + this.fontWeight.hashCode();
        }
    }
}
