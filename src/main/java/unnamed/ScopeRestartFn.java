package unnamed;

/** Composes item index of a scope; skipped when the caller says nothing changed. */
public final class ScopeRestartFn extends LambdaBase implements Function2 {
    public final ScopeHolder2 scope;
    public final int index;

    public ScopeRestartFn(ScopeHolder2 scope, int index) {
        super(2);
        this.scope = scope;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer current = (Composer) composer;
        int flags = ((Number) changed).intValue();
        // Composes unless the composer lets it skip. Low bits 2 (flags & 3 == 2) report the
        // parameters unchanged; e.g. flags 2 passes false.
        if (current.shouldExecute(flags & 1, (flags & 3) != 2)) {
            scope.itemContent.invoke(Integer.valueOf(index), current, 0);
        } else {
            current.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
