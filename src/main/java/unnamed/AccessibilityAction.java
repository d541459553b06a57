/*
 * Immutable value pairing a label with an action. Equality compares both fields through
 * Comparisons.areEqual, and the hash combines both fields, with a null field counting as 0.
 */
package unnamed;

public final class AccessibilityAction {
    public final Function3Base action;
    public final String label;

    public AccessibilityAction(String str, Function3Base function3Base) {
        this.label = str;
        this.action = function3Base;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityAction)) {
            return false;
        }
        AccessibilityAction accessibilityAction = (AccessibilityAction) obj;
        return Comparisons.areEqual(this.label, accessibilityAction.label) && Comparisons.areEqual(this.action, accessibilityAction.action);
    }

    @Override
    public final int hashCode() {
        String str = this.label;
        // The label hash is scaled by 31 before the action hash is added; a null label with action
        // hash h gives h.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Function3Base function3Base = this.action;
        return hashCode + (function3Base != null ? function3Base.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ")";
    }
}
