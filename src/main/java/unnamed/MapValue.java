package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A script object: properties by name, in the order they were set. */
public final class MapValue implements EvalValue, ObjectValue {
    /**
     * Insertion order drives iterate. Setting an existing key again keeps its original position.
     */
    private final Map<String, EvalValue> properties = new LinkedHashMap<>();

    @Override
    public EvalValue getProperty(String key) {
        EvalValue value = properties.get(key);
        return value == null ? EvalValue.UNDEFINED : value;
    }

    @Override
    public void setProperty(String key, EvalValue value) {
        // A null value deletes the property, so getProperty then yields UNDEFINED and iterate no
        // longer lists it.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String toText() {
        return "[object Object]";
    }

    @Override
    public boolean isTruthy() {
        return true;
    }

    /** The property names, as for-in visits them. */
    @Override
    public Iterator iterate() {
        List<EvalValue> keys = new ArrayList<>();
        for (String key : properties.keySet()) {
            keys.add(new StringValue(key));
        }
        return keys.iterator();
    }

    @Override
    public EvalValue callMethod(String name, ScriptScope scope, List args) {
        if ("toString".equals(name)) {
            return new StringValue(toText());
        }
        // Only with exactly one argument. Any other call falls through to a property of that name.
        if ("hasOwnProperty".equals(name) && args.size() == 1) {
            // The argument is evaluated in the scope and turned into text before the lookup.
            return new ScriptBoolean(properties.containsKey(scope.evaluateExpression((EvalValue) args.get(0)).toText()));
        }
        EvalValue property = getProperty(name);
        // A missing property comes back as UNDEFINED, which is not callable, so it throws.
        if (property instanceof CallableValue) {
            return ((CallableValue) property).call(scope, args);
        }
        throw new IllegalArgumentException(name + " is not a function");
    }

    @Override
    public boolean equals(Object other) {
        // Map equality ignores insertion order, so two objects with the same pairs set in
        // different orders are equal.
        return other instanceof MapValue && properties.equals(((MapValue) other).properties);
    }

    @Override
    public int hashCode() {
        return properties.hashCode();
    }
}
