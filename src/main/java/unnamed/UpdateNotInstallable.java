package unnamed;

/** A newer version exists but needs a newer Android than this device has. */
public final class UpdateNotInstallable extends UpdateResult {
    public final UpdateManifest manifest;

    public UpdateNotInstallable(UpdateManifest manifest) {
        this.manifest = manifest;
    }

    @Override
    public String toString() {
        return "UpdateNotInstallable(versionCode=" + manifest.versionCode + ", minSdk=" + manifest.minSdk + ")";
    }
}
