package unnamed;

/** The combined mode's plan: its kind and whether a dedicated trackpad display is used. */
public final class PlanInfo {
    public final PlanKind kind;
    public final boolean dedicatedTrackpad;

    /**
     * Plain holder: nothing ties dedicatedTrackpad to a particular kind.
     */
    public PlanInfo(PlanKind kind, boolean dedicatedTrackpad) {
        this.kind = kind;
        this.dedicatedTrackpad = dedicatedTrackpad;
    }
}
