package unnamed;

/** The display a launch hands the stream to: null keeps the host's choice. */
public final class DisplayHandoffTarget {
    /**
     * Unset by default, so a new target keeps the host's choice.
     */
    public CyberBaseHandoff handoff;
}
