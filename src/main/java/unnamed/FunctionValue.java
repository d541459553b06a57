package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A script function: callable with argument nodes; it can also carry properties. */
public abstract class FunctionValue implements EvalValue, ObjectValue, CallableValue {
    public final String name;
    private final Map<String, EvalValue> properties = new HashMap<>();

    protected FunctionValue(String name) {
        this.name = name;
    }

    @Override
    public EvalValue getProperty(String key) {
        EvalValue value = properties.get(key);
        // Never returns null: a missing property is undefined.
        return value == null ? EvalValue.UNDEFINED : value;
    }

    @Override
    public void setProperty(String key, EvalValue value) {
        // Storing null deletes the key, so the map never holds null.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    @Override
    public Double toNumber() {
        // Returns NaN, so numeric comparisons with a function are false.
        return Double.NaN;
    }

    @Override
    public String toText() {
        // An anonymous function prints as "function () { [native code] }".
        return "function " + (name == null ? "" : name) + "() { [native code] }";
    }

    @Override
    public boolean isTruthy() {
        return true;
    }

    @Override
    public Iterator iterate() {
        // Returns null because functions are not iterable; forIn runs no body for null keys.
        return null;
    }

    @Override
    public EvalValue callMethod(String method, ScriptScope scope, List args) {
        // toString is the only method; any other name throws.
        if ("toString".equals(method)) {
            return new StringValue(toText());
        }
        throw new IllegalArgumentException(method + " is not a function");
    }
}
