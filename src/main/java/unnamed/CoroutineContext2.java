package unnamed;

/**
 * An indexed set of context elements, looked up by their key.
 */
public interface CoroutineContext2 {
    ContextElement get(CoroutineContext key);

    Object fold(Function2 operation, Object initial);

    CoroutineContext2 plus(CoroutineContext2 context);

    CoroutineContext2 minusKey(CoroutineContext key);
}
