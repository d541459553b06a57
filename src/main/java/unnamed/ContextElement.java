package unnamed;

import java.util.Objects;

/**
 * A coroutine context that is a single element, found under its key.
 */
public interface ContextElement extends CoroutineContext2 {
    CoroutineContext getKey();

    @Override
    default ContextElement get(CoroutineContext key) {
        // An element answers only for its own key; any other key yields null.
        return Objects.equals(getKey(), key) ? this : null;
    }

    @Override
    default Object fold(Function2 operation, Object initial) {
        // A single element folds once, giving operation(initial, this).
        return operation.invoke(initial, this);
    }

    @Override
    default CoroutineContext2 plus(CoroutineContext2 context) {
        return CombinedContext.plus(this, context);
    }

    @Override
    default CoroutineContext2 minusKey(CoroutineContext key) {
        // Removing its own key leaves Suspended.INSTANCE, the empty context; any other key leaves
        // this element unchanged.
        return Objects.equals(getKey(), key) ? Suspended.INSTANCE : this;
    }
}
