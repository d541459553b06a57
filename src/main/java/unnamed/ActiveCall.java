package unnamed;

/**
 * A call in flight whose failures are reported to the connection carrying it.
 */
public interface ActiveCall {
}
