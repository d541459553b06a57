package unnamed;

import java.util.Objects;

/** A link that calls back by its tag when clicked; styles may be null. */
public final class ClickableLinkAnnotation extends LinkAnnotation {
    public final String tag;
    public final FourPartKey styles;

    public ClickableLinkAnnotation(String tag, FourPartKey styles) {
        this.tag = tag;
        this.styles = styles;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClickableLinkAnnotation)) {
            return false;
        }
        ClickableLinkAnnotation link = (ClickableLinkAnnotation) other;
        // tag is dereferenced here and in hashCode, so it must not be null; styles may be null and
        // is compared and hashed null-safely.
        return tag.equals(link.tag) && Equality.areEqual(styles, link.styles);
    }

    @Override
    public int hashCode() {
        return tag.hashCode() * 31 + Objects.hashCode(styles);
    }

    @Override
    public String toString() {
        return "LinkAnnotation.Clickable(tag=" + tag + ')';
    }
}
