package unnamed;

/**
 * A single element of a modifier chain: it folds, chains and tests as itself.
 */
public interface ModifierElement extends ScopeState {
    @Override
    default Object foldIn(Function2 operation, Object initial) {
        // A single element folds by applying the operation once, to initial and itself.
        return operation.invoke(initial, this);
    }

    @Override
    default ScopeState then(ScopeState other) {
        return FormatUtils.plus(this, other);
    }

    @Override
    default boolean any(Callback predicate) {
        // The predicate tests only this element.
        return (Boolean) predicate.invoke(this);
    }
}
