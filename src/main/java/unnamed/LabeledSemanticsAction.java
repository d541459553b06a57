/*
 * Pairs a label with an action object as a value type: equality, hashing and the printed form all
 * use both fields.
 */
package unnamed;

/**
 * A semantics action: its label (a) and the function it runs (b).
 */
public final class LabeledSemanticsAction {
    public final String label;
    public final Object action;

    public LabeledSemanticsAction(String a, Object b) {
        this.label = a;
        this.action = b;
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
        return Comparisons.areEqual(this.label, that.label) && Comparisons.areEqual(this.action, that.action);
    }

    @Override
    public int hashCode() {
        // The hash is the label's hash times 31 plus the action's hash, a null field counting 0; a
        // null label with an action hashing to 5 gives 5.
        return (this.label != null ? this.label.hashCode() : 0) * 31 + (this.action != null ? this.action.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
