package unnamed;

/** The empty modifier that chains start from: it has no elements, and then gives the other chain. */
public final class ModifierRoot implements ScopeState {
    public static final ModifierRoot INSTANCE = new ModifierRoot();

    private ModifierRoot() {}

    @Override
    public Object foldIn(Function2 operation, Object initial) {
        return initial;
    }

    @Override
    public ScopeState then(ScopeState other) {
        // Chaining onto the empty modifier yields the other chain unchanged.
        return other;
    }

    @Override
    public boolean any(Callback predicate) {
        // There are no elements, so no predicate can match.
        return false;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
