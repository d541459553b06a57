package unnamed;

/** Binds a loop variable for each item: mode 0 a constant in a fresh scope, 1 a let in a fresh scope, 2 a var in the loop's scope. */
public final class ConstHolder {
    public final ScriptScope scope;
    public final String name;
    public final int mode;

    public ConstHolder(ScriptScope scope, String name, int mode) {
        this.scope = scope;
        this.name = name;
        this.mode = mode;
    }

    /** The scope the loop body runs in for this item. */
    public ScriptScope bind(EvalValue item) {
        if (mode == 2) {
            // var: the single loop-scope binding is overwritten for each item, so every item
            // shares it.
            scope.assignVariable(name, item);
            return scope;
        }
        // const and let get a new scope for each item, so each item has its own binding.
        ScriptScope iteration = scope.newScope();
        iteration.defineVariable(name, item);
        if (mode == 0) {
            // Only mode 0 marks the name as constant in the per-item scope.
            iteration.constants.put(name, Boolean.TRUE);
        }
        return iteration;
    }
}
