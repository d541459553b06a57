package unnamed;

/** The highest manifest sequence, version and payload hash accepted so far. */
public final class ReplayState {
    public final long sequence;
    public final long version;
    public final String payloadSha256;

    /**
     * Only the latest accepted values are held; no earlier manifests are kept.
     */
    public ReplayState(long sequence, long version, String payloadSha256) {
        this.sequence = sequence;
        this.version = version;
        this.payloadSha256 = payloadSha256;
    }
}
