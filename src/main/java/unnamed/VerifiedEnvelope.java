package unnamed;

/** A manifest whose signature the pinned key verified: the signing key id, the sequence and the manifest. */
public final class VerifiedEnvelope {
    public final String keyId;
    public final long sequence;
    public final String payloadSha256;
    public final UpdateManifest manifest;

    public VerifiedEnvelope(String keyId, long sequence, String payloadSha256, UpdateManifest manifest) {
        this.keyId = keyId;
        this.sequence = sequence;
        this.payloadSha256 = payloadSha256;
        this.manifest = manifest;
    }
}
