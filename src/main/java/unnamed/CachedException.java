package unnamed;

/**
 * Shared exception instance whose stack trace is preset.
 */
public final class CachedException extends ExceptionBase {

    /** The singleton instance. */
    public static final CachedException INSTANCE;

    static {
        // One instance is built once and shared; its stack trace is replaced so it carries no
        // capture site.
        CachedException ex = new CachedException();
        ex.setStackTrace(ExceptionBase.EMPTY_STACK_TRACE);
        INSTANCE = ex;
    }

}
