package unnamed;

/** A controller's task generation: posted tasks run only while it is unchanged; disposed stops new work. */
public final class GenerationState {
    public long generation;
    public boolean disposed;
}
