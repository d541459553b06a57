package unnamed;

/** A restored label text. */
public final class LabelValue {
    public final String label;

    public LabelValue(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        // label must be non-null, or equals and hashCode throw.
        return other instanceof LabelValue && label.equals(((LabelValue) other).label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }
}
