package unnamed;

/** A restored label text. */
public final class LabelValue {
    public final String label;

    public LabelValue(String label) {
        this.label = label;
    }
}
