package unnamed;

/**
 * A plain key of a coroutine context element, told apart by its id.
 */
public final class ElementKey implements CoroutineContext {
    public final int id;

    public ElementKey(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // No equals override: two keys with the same id are unequal.
        return "Key(" + this.id + ")";
    }
}
