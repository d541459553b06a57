/*
 * Immutable value pairing a CyberBaseHandoff target with a PhysicalSelectionState fallbackReason.
 * equals compares the targets through Comparisons.areEqual and the fallbackReasons by reference,
 * and toString prints both fields.
 */
package unnamed;

public final class AllowCyberBase extends Checks {

    public final CyberBaseHandoff target;
    public final PhysicalSelectionState fallbackReason;

    public AllowCyberBase(CyberBaseHandoff target, PhysicalSelectionState fallbackReason) {
        this.target = target;
        this.fallbackReason = fallbackReason;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AllowCyberBase)) return false;
        AllowCyberBase that = (AllowCyberBase) o;
        return Comparisons.areEqual(target, that.target)
            && fallbackReason == that.fallbackReason;
    }

    @Override public int hashCode() {
        int result = target.hashCode();
        // Standard 31-multiplier mix of the two hashes; a null fallbackReason adds 0.
        result = 31 * result + (fallbackReason != null ? fallbackReason.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "AllowCyberBase(target=" + target + ", fallbackReason=" + fallbackReason + ")";
    }
}
