package unnamed;

import java.io.Serializable;

/**
 * The empty coroutine context: holds no elements.
 */
public final class Suspended implements CoroutineContext2, Serializable {
    /**
     * The only instance; without an equals override, identity is its equality.
     */
    public static final Suspended INSTANCE = new Suspended();

    private Suspended() {}

    @Override
    public ContextElement get(CoroutineContext key) {
        return null;
    }

    @Override
    public Object fold(Function2 operation, Object initial) {
        // There are no elements, so initial is returned untouched.
        return initial;
    }

    @Override
    public CoroutineContext2 plus(CoroutineContext2 context) {
        // Empty is the identity for plus: the other context comes back as is.
        return context;
    }

    @Override
    public CoroutineContext2 minusKey(CoroutineContext key) {
        return this;
    }

    @Override
    public int hashCode() {
        // Constant hash, as befits the single instance.
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
