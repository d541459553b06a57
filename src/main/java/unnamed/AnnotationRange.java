package unnamed;

import java.util.Objects;

/** An item (a style or an annotation) on the text from start to end, under a tag. */
public final class AnnotationRange {
    /**
     * type() returns these values, so they must stay distinct.
     */
    public static final int TYPE_PARAGRAPH = 0;
    public static final int TYPE_SPAN = 1;
    public static final int TYPE_VERBATIM_TTS = 2;
    public static final int TYPE_URL = 3;
    public static final int TYPE_LINK = 4;
    public static final int TYPE_CLICKABLE = 5;
    public static final int TYPE_STRING = 6;

    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public AnnotationRange(Object item, int start, int end, String tag) {
        // Empty ranges (start == end) are allowed; only reversed ones are rejected.
        if (start > end) {
            throw new IllegalArgumentException("Reversed range is not supported");
        }
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    /** The type tag a saved range carries for its item. */
    public int type() {
        if (item instanceof ParagraphStyle) {
            return TYPE_PARAGRAPH;
        } else if (item instanceof KeyPart) {
            return TYPE_SPAN;
        } else if (item instanceof TextValue) {
            return TYPE_VERBATIM_TTS;
        } else if (item instanceof LabelValue) {
            return TYPE_URL;
        } else if (item instanceof UrlLinkAnnotation) {
            return TYPE_LINK;
        } else if (item instanceof ClickableLinkAnnotation) {
            return TYPE_CLICKABLE;
        }
        return TYPE_STRING;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AnnotationRange)) {
            return false;
        }
        AnnotationRange range = (AnnotationRange) other;
        // tag must not be null, while item may be null.
        return Equality.areEqual(item, range.item) && start == range.start && end == range.end && tag.equals(range.tag);
    }

    @Override
    public int hashCode() {
        return ((Objects.hashCode(item) * 31 + start) * 31 + end) * 31 + tag.hashCode();
    }
}
