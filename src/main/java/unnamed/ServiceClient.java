package unnamed;

/**
 * A Play-services API client; connection outcomes go to its result listener.
 */
public class ServiceClient {
    public final ConnectionResultListener resultListener;

    public ServiceClient(ConnectionResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
