package unnamed;

/**
 * Judges a verified manifest for the installed build (package com.limelight.thor.sample, version code 400):
 * refuses another package, a replayed or rolled-back manifest, and says whether it is an installable update.
 */
public final class UpdatePolicy {
    public static final String PACKAGE_NAME = "com.limelight.thor.sample";
    public static final long INSTALLED_VERSION_CODE = 400L;

    private UpdatePolicy() {}

    public static PolicyDecision evaluate(VerifiedEnvelope envelope, DeviceInfo target, ReplayState previous) throws PolicyException {
        UpdateManifest manifest = envelope.manifest;
        if (!PACKAGE_NAME.equals(manifest.packageName)) {
            throw new PolicyException("manifest is for another package");
        }
        if (envelope.sequence < previous.sequence) {
            throw new PolicyException("manifest sequence went back");
        }
        if (envelope.sequence == previous.sequence && !previous.payloadSha256.isEmpty() && !previous.payloadSha256.equals(envelope.payloadSha256)) {
            throw new PolicyException("another manifest under an accepted sequence");
        }
        if (manifest.versionCode < previous.version) {
            throw new PolicyException("manifest version went back");
        }
        UpdateStatus status;
        if (manifest.versionCode > INSTALLED_VERSION_CODE) {
            status = manifest.minSdk > target.sdkInt ? UpdateStatus.NOT_INSTALLABLE : UpdateStatus.UPDATE_AVAILABLE;
        } else if (manifest.versionCode == INSTALLED_VERSION_CODE) {
            status = UpdateStatus.UP_TO_DATE;
        } else {
            status = UpdateStatus.INSTALLED_IS_NEWER;
        }
        return new PolicyDecision(status, manifest, new ReplayState(envelope.sequence, manifest.versionCode, envelope.payloadSha256));
    }
}
