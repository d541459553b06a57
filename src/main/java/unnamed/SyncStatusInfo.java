/*
 * Immutable value object for one sync outcome: completion time, overall success, three flags for
 * the steps taken, and an error message. Equality, hashing and text output all cover all six
 * fields, so two results compare equal only when every field matches.
 */
package unnamed;

public final class SyncStatusInfo {
    public final long completedAt;
    public final boolean success;
    public final boolean readExternal;
    public final boolean appliedMergedPackage;
    public final boolean wroteExternal;
    public final String errorMessage;

    public SyncStatusInfo(long completedAt, boolean success, boolean readExternal, boolean appliedMergedPackage, boolean wroteExternal, String errorMessage)
    {
        this.completedAt = completedAt;
        this.success = success;
        this.readExternal = readExternal;
        this.appliedMergedPackage = appliedMergedPackage;
        this.wroteExternal = wroteExternal;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SyncStatusInfo)) {
                return false;
            }

            SyncStatusInfo info = (SyncStatusInfo)other;
            // Compares all six fields; errorMessage is dereferenced here and in hashCode, so both
            // expect it to be non-null.
            if (this.completedAt != info.completedAt || this.success != info.success || this.readExternal != info.readExternal || this.appliedMergedPackage != info.appliedMergedPackage || this.wroteExternal != info.wroteExternal || !this.errorMessage.equals(info.errorMessage)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        long completedAt = this.completedAt;
        // The long is folded to an int by xor of its high and low halves, each boolean adds 1231
        // or 1237, and each step multiplies by 31; e.g. completedAt 1 contributes (int)(1 ^ 0) =
        // 1.
        return (((((int)(completedAt ^ completedAt >>> 32) * 31 + (this.success ? 1231 : 1237)) * 31 + (this.readExternal ? 1231 : 1237)) * 31 + (this.appliedMergedPackage ? 1231 : 1237)) * 31 + (this.wroteExternal ? 1231 : 1237)) * 31 + this.errorMessage.hashCode();
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order.
        return "SyncStatusInfo(completedAt=" + this.completedAt + ", success=" + this.success + ", readExternal=" + this.readExternal + ", appliedMergedPackage=" + this.appliedMergedPackage + ", wroteExternal=" + this.wroteExternal + ", errorMessage=" + this.errorMessage + ")";
    }
}
