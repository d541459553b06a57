/*
 * Immutable description of one available update for a package: version code and name, a download
 * page, minimum SDK, size, a sha256 string and a list of APK URLs. Equality, hashing and the
 * printed form all use all eight fields, so two instances built from the same data behave as the
 * same key in sets and maps.
 */
package unnamed;

import java.util.List;

public final class CachedUpdate {
    public final String packageName;
    public final long versionCode;
    public final String versionName;
    public final String downloadPageUrl;
    public final int minSdk;
    public final long size;
    public final String sha256;
    public final List apkUrls;

    /**
     * Calling getClass on packageName, versionName and downloadPageUrl throws NullPointerException
     * at construction if any of them is null; sha256 and apkUrls are not checked and are stored as
     * given.
     */
    public CachedUpdate(final String packageName, final long versionCode, final String versionName, final String downloadPageUrl, final int minSdk, final long size, final String sha256, final List apkUrls) {
        packageName.getClass();
        versionName.getClass();
        downloadPageUrl.getClass();
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadPageUrl = downloadPageUrl;
        this.minSdk = minSdk;
        this.size = size;
        this.sha256 = sha256;
        this.apkUrls = apkUrls;
    }

    @Override
    public final boolean equals(final Object o) {
        // Primitives are compared with ==, the four strings through Comparisons.areEqual, and
        // apkUrls through its own equals, all in declaration order.
        return this == o || (o instanceof CachedUpdate && Comparisons.areEqual(this.packageName, ((CachedUpdate)o).packageName) && this.versionCode == ((CachedUpdate)o).versionCode && Comparisons.areEqual(this.versionName, ((CachedUpdate)o).versionName) && Comparisons.areEqual(this.downloadPageUrl, ((CachedUpdate)o).downloadPageUrl) && this.minSdk == ((CachedUpdate)o).minSdk && this.size == ((CachedUpdate)o).size && Comparisons.areEqual(this.sha256, ((CachedUpdate)o).sha256) && this.apkUrls.equals(((CachedUpdate)o).apkUrls));
    }

    @Override
    public final int hashCode() {
        int hash = DpUtils.hashWith(this.packageName, 110336905, 31);
        // The long versionCode is folded to an int by XOR of its high and low 32-bit halves, as
        // Long.hashCode does, before being mixed in with multiplier 31; size is folded the same
        // way below.
        hash = DpUtils.hashWith(this.versionName, (hash + (int)(this.versionCode ^ this.versionCode >>> 32)) * 31, 31);
        hash = (DpUtils.hashWith(this.downloadPageUrl, hash, 31) + this.minSdk) * 31;
        hash = DpUtils.hashWith(this.sha256, (hash + (int)(this.size ^ this.size >>> 32)) * 31, 31);
        return this.apkUrls.hashCode() + hash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CachedUpdate(edition=thor, packageName=");
        sb.append(this.packageName);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        DensityConversions.appendFields(sb, ", versionName=", this.versionName, ", downloadPageUrl=", this.downloadPageUrl);
        sb.append(", minSdk=");
        sb.append(this.minSdk);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", sha256=");
        sb.append(this.sha256);
        sb.append(", apkUrls=");
        sb.append(this.apkUrls);
        sb.append(")");
        return sb.toString();
    }
}
