package unnamed;

/** Completes one future: its tag, the future handed out, and the future told of cancellation. */
public final class TaskOwner {
    /**
     * The tag that says which task this owner completes.
     */
    public Object task;
    public Object callback;
    /**
     * Created eagerly, so result is non-null from construction.
     */
    public FutureDelegate result = new FutureDelegate(null);
}
