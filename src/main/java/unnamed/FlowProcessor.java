package unnamed;

/**
 * A suspend flow processor, entered again by its frame after each suspension.
 */
public abstract class FlowProcessor {
    public abstract Object process(Object value, Object item, Continuation continuation);

    /**
     * A static bridge to the instance method: plain delegation with no checks.
     */
    public static Object process(FlowProcessor processor, Object value, Object item, Continuation continuation) {
        return processor.process(value, item, continuation);
    }
}
