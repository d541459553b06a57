package unnamed;

/**
 * An event filter: its index among the audience's filters, and whether a match restarts the
 * filter's timestamp history.
 */
public interface EventSource {
    int index();

    boolean resetsHistory();
}
