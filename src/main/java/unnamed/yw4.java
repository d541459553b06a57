package unnamed;

/** Continues a successful task: turns its result into the next task. */
public interface yw4 {
    CompletableTask A(Object result);
}
