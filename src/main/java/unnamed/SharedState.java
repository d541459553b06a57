package unnamed;

/** State shared by the callbacks of one update; result is recomputed from the three inputs. */
public final class SharedState {
    /**
     * One shared instance; every callback of an update reads and writes the same fields.
     */
    public static final SharedState instance = new SharedState();
    public Object firstInput;
    public Object secondInput;
    public Object thirdInput;
    public Object result;
    /**
     * Null until set. result is recomputed through it.
     */
    public Calculator calculator;

    private SharedState() {
    }

    public interface Calculator {
        Object compute(Object first, Object second, Object third);
    }
}
