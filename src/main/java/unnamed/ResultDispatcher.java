package unnamed;

public interface ResultDispatcher {
    /**
     * Hands one task result on to its receiver.
     */
    void dispatch(TaskResult result);
}
