package unnamed;

/**
 * Told of the outcome of connecting to a Play-services API.
 */
public interface ConnectionResultListener {
    /**
     * A statusCode of 0 means the connection succeeded.
     */
    void onResult(ConnectionStatus status);
}
