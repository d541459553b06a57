package unnamed;

/** A check was asked for while another one was still running. */
public final class AlreadyRunning extends UpdateResult {
    /**
     * The private constructor keeps this the only instance, so identity comparison works.
     */
    public static final AlreadyRunning INSTANCE = new AlreadyRunning();

    private AlreadyRunning() {}

    @Override
    public String toString() {
        return "AlreadyRunning";
    }
}
