package unnamed;

import java.util.Iterator;
import java.util.List;

/** A script boolean: 1 or 0 as a number, "true" or "false" as text. */
public final class ScriptBoolean implements EvalValue {
    public final boolean value;

    public ScriptBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public Double toNumber() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public String toText() {
        return Boolean.toString(value);
    }

    @Override
    public boolean isTruthy() {
        return value;
    }

    @Override
    public Iterator iterate() {
        // Null marks a boolean as not iterable.
        return null;
    }

    @Override
    public EvalValue callMethod(String name, ScriptScope scope, List args) {
        // toString is the only method; any other name fails, e.g. "true.foo is not a function."
        if ("toString".equals(name)) {
            return new StringValue(toText());
        }
        throw new IllegalArgumentException(toText() + "." + name + " is not a function.");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScriptBoolean && value == ((ScriptBoolean) other).value;
    }

    @Override
    public int hashCode() {
        // The same values Boolean.hashCode gives, so equal booleans hash alike.
        return value ? 1231 : 1237;
    }
}
