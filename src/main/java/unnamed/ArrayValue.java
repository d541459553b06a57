package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A script array; setting past the end fills the gap with undefined. */
public final class ArrayValue implements EvalValue, ObjectValue {
    /**
     * A stored element can be null, and get reads it back as undefined.
     */
    private final List<EvalValue> items = new ArrayList<>();

    public ArrayValue() {
    }

    public ArrayValue(List values) {
        for (Object value : values) {
            // A value that is not an EvalValue throws ClassCastException.
            items.add((EvalValue) value);
        }
    }

    public int length() {
        return items.size();
    }

    public EvalValue get(int index) {
        if (index < 0 || index >= items.size()) {
            // Reading out of range, negatives included, gives undefined rather than an error.
            return EvalValue.UNDEFINED;
        }
        EvalValue value = items.get(index);
        return value == null ? EvalValue.UNDEFINED : value;
    }

    public void set(int index, EvalValue value) {
        if (index < 0) {
            throw new IllegalArgumentException("Out of bounds index: " + index);
        }
        // Fills the gap with undefined: set(3, x) on an empty array gives length 4 with 0–2
        // undefined.
        while (items.size() <= index) {
            items.add(EvalValue.UNDEFINED);
        }
        items.set(index, value);
    }

    /** The elements in order. */
    public List<EvalValue> elements() {
        // Returns a copy, so changes to it do not reach this array.
        return new ArrayList<>(items);
    }

    @Override
    public EvalValue getProperty(String key) {
        if ("length".equals(key)) {
            return new NumberValue((double) items.size());
        }
        try {
            // Non-numeric keys read as undefined instead of throwing.
            return get(Integer.parseInt(key));
        } catch (NumberFormatException e) {
            return EvalValue.UNDEFINED;
        }
    }

    @Override
    public void setProperty(String key, EvalValue value) {
        try {
            set(Integer.parseInt(key), value);
        } catch (NumberFormatException e) {
            // Only index properties can be set. A negative index fails in set instead.
            throw new IllegalArgumentException("Array property " + key + " cannot be set");
        }
    }

    /** One element is its own number, no elements 0, more NaN (as JavaScript converts arrays). */
    @Override
    public Double toNumber() {
        if (items.size() == 1) {
            // A single element converts as that element; an empty array gives 0.
            return get(0).toNumber();
        }
        return items.isEmpty() ? 0.0 : Double.NaN;
    }

    /** The elements' texts joined by commas, undefined and null as empty. */
    @Override
    public String toText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                text.append(',');
            }
            EvalValue value = get(i);
            // Undefined and null print as empty, so [1, null, 2] gives "1,,2".
            if (!(value instanceof UndefinedValue) && !(value instanceof EvalValue.Null)) {
                text.append(value.toText());
            }
        }
        return text.toString();
    }

    @Override
    public boolean isTruthy() {
        // Arrays are truthy even when empty.
        return true;
    }

    /** The indexes, as for-in visits them. */
    @Override
    public Iterator iterate() {
        List<EvalValue> keys = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            keys.add(new StringValue(Integer.toString(i)));
        }
        return keys.iterator();
    }

    @Override
    public EvalValue callMethod(String name, ScriptScope scope, List args) {
        switch (name) {
            case "push":
                for (Object arg : args) {
                    // Each argument is evaluated in the scope before it is pushed. The result is
                    // the new length.
                    items.add(scope.evaluateExpression((EvalValue) arg));
                }
                return new NumberValue((double) items.size());
            case "pop":
                // pop on an empty array gives undefined.
                return items.isEmpty() ? EvalValue.UNDEFINED : items.remove(items.size() - 1);
            case "join": {
                // The default separator is ",". Unlike toText, undefined and null are not blanked;
                // each element's own toText is used.
                String separator = args.isEmpty() ? "," : scope.evaluateExpression((EvalValue) args.get(0)).toText();
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    if (i > 0) {
                        text.append(separator);
                    }
                    text.append(get(i).toText());
                }
                return new StringValue(text.toString());
            }
            case "toString":
                return new StringValue(toText());
            default:
                throw new IllegalArgumentException(name + " is not an Array function.");
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality is element by element, and hashCode comes from the same list, so the two stay
        // consistent.
        return other instanceof ArrayValue && items.equals(((ArrayValue) other).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
}
