package unnamed;

/** A piece of semantics text. */
public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        // text must be non-null, since equals and hashCode call it directly.
        return other instanceof TextValue && text.equals(((TextValue) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
