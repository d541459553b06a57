package unnamed;

/**
 * A semantics action: its label (a) and the function it runs (b).
 */
public final class LabeledSemanticsAction {
    public final String a;
    public final Object b;

    public LabeledSemanticsAction(String a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LabeledSemanticsAction)) {
            return false;
        }
        LabeledSemanticsAction that = (LabeledSemanticsAction) other;
        return Comparisons.areEqual(this.a, that.a) && Comparisons.areEqual(this.b, that.b);
    }

    @Override
    public int hashCode() {
        return (this.a != null ? this.a.hashCode() : 0) * 31 + (this.b != null ? this.b.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AccessibilityAction(label=" + this.a + ", action=" + this.b + ')';
    }
}
