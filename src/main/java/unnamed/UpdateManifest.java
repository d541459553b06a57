package unnamed;

import java.util.List;

/** The release an update manifest announces. */
public final class UpdateManifest {
    public final String packageName;
    public final long versionCode;
    public final String versionName;
    public final String downloadPage;
    public final int minSdk;
    public final long size;
    public final String sha256;
    public final List<String> apkUrls;
    public final String releaseNotes;

    public UpdateManifest(String packageName, long versionCode, String versionName, String downloadPage, int minSdk, long size, String sha256, List<String> apkUrls, String releaseNotes) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadPage = downloadPage;
        this.minSdk = minSdk;
        this.size = size;
        this.sha256 = sha256;
        this.apkUrls = apkUrls;
        this.releaseNotes = releaseNotes;
    }
}
