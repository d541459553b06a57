package unnamed;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/** A script number (a double). */
public final class NumberValue implements EvalValue {
    public final Double value;

    public NumberValue(Double value) {
        // Null becomes NaN, so value is never null.
        this.value = value == null ? Double.NaN : value;
    }

    @Override
    public Double toNumber() {
        return value;
    }

    /** As JavaScript prints numbers: whole numbers without a fraction, NaN and Infinity by name. */
    @Override
    public String toText() {
        double d = value;
        if (Double.isNaN(d)) {
            return "NaN";
        }
        if (Double.isInfinite(d)) {
            return d > 0 ? "Infinity" : "-Infinity";
        }
        // Also matches -0.0, which prints as 0.
        if (d == 0.0) {
            return "0";
        }
        // 1.0 gives "1", 2.50 gives "2.5", and 1.5E10 gives "15000000000".
        return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
    }

    @Override
    public boolean isTruthy() {
        // NaN and both zeros are false.
        return !Double.isNaN(value) && value != 0.0;
    }

    @Override
    public Iterator iterate() {
        return null;
    }

    @Override
    public EvalValue callMethod(String name, ScriptScope scope, List args) {
        // toString is the only method, and any other name throws.
        if ("toString".equals(name)) {
            return new StringValue(toText());
        }
        throw new IllegalArgumentException(toText() + "." + name + " is not a function.");
    }

    @Override
    public boolean equals(Object other) {
        // Double.equals treats NaN as equal to NaN, and 0.0 as unequal to -0.0.
        return other instanceof NumberValue && value.equals(((NumberValue) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return toText();
    }
}
