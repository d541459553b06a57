package unnamed;

/** Pending work that can be carried out now. */
public interface FlushTarget extends FlushHandle {
    /**
     * Carries out the pending work now.
     */
    void flush();
}
