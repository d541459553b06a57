package unnamed;

/**
 * A coroutine context that is a single element, found under its key.
 */
public interface ContextElement extends CoroutineContext2 {
    CoroutineContext getKey();

    @Override
    default ContextElement get(CoroutineContext key) {
        return ComposeRuntime.getElement(this, key);
    }

    @Override
    default Object fold(Function2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    default CoroutineContext2 plus(CoroutineContext2 context) {
        return ComposeRuntime.plusElement(this, context);
    }

    @Override
    default CoroutineContext2 minusKey(CoroutineContext key) {
        return ComposeRuntime.minusElementKey(this, key);
    }
}
