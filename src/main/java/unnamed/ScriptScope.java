package unnamed;

import java.util.HashMap;

/** A variable scope of the script interpreter: its variables and constants, its parent scope, and the evaluator it runs with. */
public final class ScriptScope {
    public final ScriptScope parent;
    public final VariantHolder evaluator;
    public final HashMap<String, EvalValue> variables = new HashMap<>();
    /**
     * Only the presence of a key makes a name constant; the Boolean value is not read here.
     */
    public final HashMap<String, Boolean> constants = new HashMap<>();

    public ScriptScope(VariantHolder evaluator) {
        this(null, evaluator);
    }

    private ScriptScope(ScriptScope parent, VariantHolder evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    /** A child scope: it sees this scope's variables, and its own definitions stay in it. */
    public ScriptScope newScope() {
        return new ScriptScope(this, evaluator);
    }

    public EvalValue evaluateExpression(EvalValue node) {
        return evaluator.evaluateNode(this, node);
    }

    /** Runs the statements in order; a control value (break, continue, return) stops the block and is its result. */
    public EvalValue evaluateBlock(ArrayValue block) {
        EvalValue result = EvalValue.UNDEFINED;
        for (EvalValue statement : block.elements()) {
            result = evaluateExpression(statement);
            // The control value is returned as is, so the enclosing loop or function can act on
            // it; an empty block yields undefined.
            if (result instanceof ControlValue) {
                break;
            }
        }
        return result;
    }

    public boolean hasVariable(String name) {
        // Walks the whole parent chain, so a name defined in any outer scope counts.
        return variables.containsKey(name) || (parent != null && parent.hasVariable(name));
    }

    /** The variable's value, from the nearest scope that has it; undefined when none has. */
    public EvalValue getVariable(String name) {
        // containsKey rather than get, so a local holding undefined still shadows an outer
        // variable of the same name.
        if (variables.containsKey(name)) {
            return variables.get(name);
        }
        return parent != null ? parent.getVariable(name) : EvalValue.UNDEFINED;
    }

    /** Defines the variable in this scope; a constant of this scope keeps its value. */
    public void defineVariable(String name, EvalValue value) {
        // Only this scope's constants are checked; a constant of a parent can still be shadowed by
        // a definition here.
        if (constants.containsKey(name)) {
            return;
        }
        // null is stored as undefined, so getVariable never returns null for a defined name.
        variables.put(name, value == null ? EvalValue.UNDEFINED : value);
    }

    /** Assigns to the nearest scope that has the variable (defining it here if none has); constants keep their value. */
    public void assignVariable(String name, EvalValue value) {
        if (constants.containsKey(name)) {
            return;
        }
        // Recursing through assignVariable means a parent's constant is guarded in that parent's
        // own check.
        if (!variables.containsKey(name) && parent != null && parent.hasVariable(name)) {
            parent.assignVariable(name, value);
            return;
        }
        variables.put(name, value == null ? EvalValue.UNDEFINED : value);
    }
}
