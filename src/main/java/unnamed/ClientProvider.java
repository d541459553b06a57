package unnamed;

/**
 * Supplies a value on request, such as the host client or the latest figure of a notice.
 */
public interface ClientProvider {
    /**
     * Callers cast the result; ClipboardChannel treats null as no host yet.
     */
    Object get();
}
