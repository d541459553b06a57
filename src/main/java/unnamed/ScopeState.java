package unnamed;

/**
 * A modifier: an ordered chain of elements that decorate a layout, folded from the outermost in.
 */
public interface ScopeState {
    /**
     * initial is the starting value; operation is applied to each element in turn, outermost
     * first.
     */
    Object foldIn(Function2 operation, Object initial);

    ScopeState then(ScopeState other);

    boolean any(Callback predicate);
}
