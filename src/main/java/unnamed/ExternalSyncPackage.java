/*
 * Immutable value pairing a sync package name with a flag for whether its encryption must be
 * rewritten; equality, hashing and text form use both fields.
 */
package unnamed;

/**
 * 代表一个外部同步包记录。
 */
public final class ExternalSyncPackage {
    public final String syncPackage;
    public final boolean requiresEncryptionRewrite;

    public ExternalSyncPackage(String syncPackage, boolean requiresEncryptionRewrite) {
        // Called only to throw NullPointerException at once for a null name, so hashCode can rely
        // on it.
        syncPackage.getClass();
        this.syncPackage = syncPackage;
        this.requiresEncryptionRewrite = requiresEncryptionRewrite;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalSyncPackage)) {
            return false;
        }
        ExternalSyncPackage externalSyncPackage = (ExternalSyncPackage) obj;
        if (!Comparisons.areEqual(this.syncPackage, externalSyncPackage.syncPackage)) {
            return false;
        }
        return this.requiresEncryptionRewrite == externalSyncPackage.requiresEncryptionRewrite;
    }

    public final int hashCode() {
        // Same rule as Boolean.hashCode: true adds 1231, false 1237; a name hashing to 10 with
        // true gives 310 + 1231 = 1541.
        return this.syncPackage.hashCode() * 31 + (this.requiresEncryptionRewrite ? 1231 : 1237);
    }

    public final String toString() {
        return "ExternalSyncPackageRecord(syncPackage=" + this.syncPackage + ", requiresEncryptionRewrite=" + this.requiresEncryptionRewrite + ")";
    }
}
