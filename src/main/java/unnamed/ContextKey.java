/*
 * A coroutine context element whose behaviour depends on an integer variant fixed at construction.
 * getKey returns the shared ELEMENT_KEY for variant 0 and the instance itself for any other
 * variant. fold passes the accumulator and this element to the function in both branches. plus,
 * get and minusKey use the interface's default implementations.
 */
package unnamed;

public final class ContextKey implements ContextElement, CoroutineContext {

    public final int variant;
    public static final ElementKey ELEMENT_KEY = new ElementKey(2);
    public static final ContextKey DEFAULT_INSTANCE = new ContextKey(1);

    public ContextKey(int i) {
        this.variant = i;
    }

    @Override
    public final CoroutineContext getKey() {
        switch (this.variant) {
            case 0:
                return ELEMENT_KEY;
            default:
                return this;
        }
    }

    @Override
    public final CoroutineContext2 plus(CoroutineContext2 coroutineContext2) {
        return ContextElement.super.plus(coroutineContext2);
    }

    @Override
    public final ContextElement get(CoroutineContext coroutineContext) {
        return ContextElement.super.get(coroutineContext);
    }

    @Override
    public final Object fold(Function2 function2, Object obj) {
        switch (this.variant) {
            case 0:
                return function2.invoke(obj, this);
            default:
                return function2.invoke(obj, this);
        }
    }

    @Override
    public final CoroutineContext2 minusKey(CoroutineContext coroutineContext) {
        return ContextElement.super.minusKey(coroutineContext);
    }
}
