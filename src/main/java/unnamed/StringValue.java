package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A script string. */
public final class StringValue implements EvalValue {
    public final String value;

    public StringValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("StringValue cannot be null.");
        }
        this.value = value;
    }

    /** As JavaScript's Number(text): blank is 0, a number is itself, anything else NaN. */
    @Override
    public Double toNumber() {
        String text = value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String toText() {
        return value;
    }

    @Override
    public boolean isTruthy() {
        // Only the empty string is false; " " is true.
        return !value.isEmpty();
    }

    /** The character positions, as for-in visits them. */
    @Override
    public Iterator iterate() {
        // "abc" yields "0", "1", "2" as string values; "" yields nothing.
        List<EvalValue> keys = new ArrayList<>();
        for (int i = 0; i < value.length(); i++) {
            keys.add(new StringValue(Integer.toString(i)));
        }
        return keys.iterator();
    }

    @Override
    public EvalValue callMethod(String name, ScriptScope scope, List args) {
        // Any unlisted name throws, so scripts can call only these methods.
        switch (name) {
            case "toString":
                return this;
            case "toUpperCase":
                return new StringValue(value.toUpperCase());
            case "toLowerCase":
                return new StringValue(value.toLowerCase());
            case "trim":
                return new StringValue(value.trim());
            case "indexOf": {
                // With no argument the needle is the text "undefined". A missing needle gives -1.
                String needle = args.isEmpty() ? "undefined" : scope.evaluateExpression((EvalValue) args.get(0)).toText();
                return new NumberValue((double) value.indexOf(needle));
            }
            case "charAt": {
                // With no argument the index is 0. An index out of range gives "" rather than
                // throwing.
                int index = args.isEmpty() ? 0 : OpCodes.toInt(scope.evaluateExpression((EvalValue) args.get(0)).toNumber());
                return new StringValue(index >= 0 && index < value.length() ? String.valueOf(value.charAt(index)) : "");
            }
            default:
                throw new IllegalArgumentException(name + " is not a String function.");
        }
    }

    @Override
    public boolean equals(Object other) {
        // Exact, case-sensitive text comparison; hashCode below uses the same text.
        return other instanceof StringValue && value.equals(((StringValue) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Quoted for display only; toText returns the raw value.
        return '"' + value + '"';
    }
}
