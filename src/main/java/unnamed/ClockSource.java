package unnamed;

/** Ensures scheduled upload work exists for stored events. */
public interface ClockSource {
    void ensureContextsScheduled();
}
