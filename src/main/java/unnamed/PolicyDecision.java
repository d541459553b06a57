package unnamed;

/** What the update policy made of a verified manifest: its status, the manifest and the replay state to store. */
public final class PolicyDecision {
    public final UpdateStatus status;
    public final UpdateManifest manifest;
    public final ReplayState state;

    /**
     * Stored as given. state is what the caller keeps so later replays can be refused.
     */
    public PolicyDecision(UpdateStatus status, UpdateManifest manifest, ReplayState state) {
        this.status = status;
        this.manifest = manifest;
        this.state = state;
    }
}
