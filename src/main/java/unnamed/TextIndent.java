package unnamed;

/** The indent of a paragraph's first line and of its other lines. */
public final class TextIndent {
    public final SizedUnit firstLine;
    public final SizedUnit restLine;

    public TextIndent(SizedUnit firstLine, SizedUnit restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent indent = (TextIndent) other;
        // Both indents must be non-null, since equals and hashCode call them without checks.
        return firstLine.equals(indent.firstLine) && restLine.equals(indent.restLine);
    }

    @Override
    public int hashCode() {
        return firstLine.hashCode() * 31 + restLine.hashCode();
    }
}
