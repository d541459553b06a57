package unnamed;

/** Builds the root jobs of scopes. */
public final class JobFactory {
    private JobFactory() {
    }

    public static JobRef supervisorJob() {
        // No parent, so the supervisor job is a root.
        return new JobRef(null);
    }
}
