package unnamed;

/** Shows on a panel the result of opening something over a stream connection. */
public interface PanelBinder {
    /**
     * The result arrives together with the connection it came from.
     */
    void bind(ConnectionInfo connection, ResultUtils result);
}
