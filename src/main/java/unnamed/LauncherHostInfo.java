/*
 * Holds what is known about a launcher host as an immutable value. That covers its identity,
 * operating system and route, plus two flags for app-launcher capability and pinned-certificate
 * verification. Equality and hashing cover all five fields.
 */
package unnamed;

public final class LauncherHostInfo {
    /**
     * Must not be null, as equals and hashCode call its methods directly.
     */
    public final String identity;
    /**
     * May be null; equals treats two nulls as equal, and hashCode counts a null as 0.
     */
    public final String hostOs;
    /**
     * Must not be null for hashCode, which calls route.hashCode; equals compares it by reference.
     */
    public final ProfileType route;
    public final boolean appLauncherCapability;
    public final boolean pinnedCertificateVerified;

    public LauncherHostInfo(String str, String str2, ProfileType profileType, boolean z, boolean z2) {
        this.identity = str;
        this.hostOs = str2;
        this.route = profileType;
        this.appLauncherCapability = z;
        this.pinnedCertificateVerified = z2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LauncherHostInfo) {
                LauncherHostInfo launcherHostInfo = (LauncherHostInfo) other;
                if (this.identity.equals(launcherHostInfo.identity) && Comparisons.areEqual(this.hostOs, launcherHostInfo.hostOs) && this.route == launcherHostInfo.route && this.appLauncherCapability == launcherHostInfo.appLauncherCapability && this.pinnedCertificateVerified == launcherHostInfo.pinnedCertificateVerified) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31, using 1231 for true and 1237 for
        // false.
        int hashCode = this.identity.hashCode() * 31;
        String str = this.hostOs;
        return ((((this.route.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31) + (this.appLauncherCapability ? 1231 : 1237)) * 31) + (this.pinnedCertificateVerified ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        String str = this.identity;
        String str2 = this.hostOs;
        ProfileType profileType = this.route;
        StringBuilder startString = BitUtils.builderOf("CyberBaseLauncherHost(identity=", str, ", hostOs=", str2, ", route=");
        startString.append(profileType);
        startString.append(", appLauncherCapability=");
        startString.append(this.appLauncherCapability);
        startString.append(", pinnedCertificateVerified=");

        return BitUtils.appendWithSuffix(startString, this.pinnedCertificateVerified, ")");
    }
}
