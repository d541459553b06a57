package unnamed;

import java.util.List;
import java.util.Objects;

/** Text with its span-style, paragraph-style and annotation ranges; each list may be null when empty. */
public final class AnnotatedString {
    public final String text;
    public final List<AnnotationRange> spanStyles;
    public final List<AnnotationRange> paragraphStyles;
    public final List<AnnotationRange> annotations;

    public AnnotatedString(String text, List<AnnotationRange> spanStyles, List<AnnotationRange> paragraphStyles, List<AnnotationRange> annotations) {
        this.text = text;
        this.spanStyles = spanStyles;
        this.paragraphStyles = paragraphStyles;
        this.annotations = annotations;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AnnotatedString)) {
            return false;
        }
        AnnotatedString string = (AnnotatedString) other;
        // Lists may be null, but text must not be null, or equals and hashCode throw.
        return text.equals(string.text) && Equality.areEqual(spanStyles, string.spanStyles)
                && Equality.areEqual(paragraphStyles, string.paragraphStyles) && Equality.areEqual(annotations, string.annotations);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null list to 0.
        return ((text.hashCode() * 31 + Objects.hashCode(spanStyles)) * 31
                + Objects.hashCode(paragraphStyles)) * 31 + Objects.hashCode(annotations);
    }

    @Override
    public String toString() {
        // The printed form drops all styles and annotations.
        return text;
    }
}
