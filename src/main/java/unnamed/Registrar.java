package unnamed;

public interface Registrar {
    /**
     * Hands over one TaskQueueCallback to be registered.
     */
    void register(TaskQueueCallback callback);
}
