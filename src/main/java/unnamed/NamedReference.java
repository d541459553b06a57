package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An unevaluated command node: the command's code or a function's name, with its argument nodes. */
public final class NamedReference implements EvalValue {
    public final String name;
    public final ArrayList arguments;

    public NamedReference(String name, List arguments) {
        this.name = name;
        // Copies the arguments, so later changes to the caller's list do not reach this node.
        this.arguments = new ArrayList(arguments);
    }

    @Override
    public Double toNumber() {
        throw new IllegalStateException("Cannot convert an unevaluated command to a number");
    }

    @Override
    public String toText() {
        // As text, only the name is given; the arguments are left out.
        return name;
    }

    @Override
    public boolean isTruthy() {
        throw new IllegalStateException("Cannot evaluate an unevaluated command as a condition");
    }

    @Override
    public Iterator iterate() {
        // Returns null rather than an empty iterator.
        return null;
    }

    @Override
    public EvalValue callMethod(String name, ScriptScope scope, List args) {
        throw new IllegalStateException("An unevaluated command has no methods");
    }
}
