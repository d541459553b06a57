package unnamed;

/** A verified manifest offers a newer version that installs on this device. */
public final class UpdateFound extends UpdateResult {
    public final UpdateManifest manifest;

    public UpdateFound(UpdateManifest manifest) {
        this.manifest = manifest;
    }

    @Override
    public String toString() {
        return "UpdateFound(versionName=" + manifest.versionName + ", versionCode=" + manifest.versionCode + ")";
    }
}
