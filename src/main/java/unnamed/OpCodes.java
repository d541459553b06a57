package unnamed;

import java.util.List;

/** Argument checks and number conversions of the script interpreter. */
public final class OpCodes {
    private OpCodes() {}

    public static void requireEvaluator(ScriptScope scope) {
        if (scope == null || scope.evaluator == null) {
            throw new NullPointerException("scope");
        }
    }

    /** The command with this code. */
    public static ComparisonOperator toOperator(String code) {
        // Codes are ordinal positions, so reordering the enum changes which operator a code names.
        ComparisonOperator[] all = ComparisonOperator.values();
        int index;
        try {
            index = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            // A non-numeric code fails with the same message as an out-of-range one.
            throw new IllegalArgumentException("Unsupported commandName " + code);
        }
        if (index < 0 || index >= all.length) {
            throw new IllegalArgumentException("Unsupported commandName " + code);
        }
        return all[index];
    }

    public static void checkArity(ComparisonOperator operator, int count, List args) {
        checkArgs(count, operator.name(), args);
    }

    public static void checkArgs(int count, String name, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %d parameters found %d", name, count, args.size()));
        }
    }

    public static void checkMinArgs(ComparisonOperator operator, int count, List args) {
        if (args.size() < count) {
            throw new IllegalArgumentException(String.format("%s operation requires at least %d parameters found %d", operator.name(), count, args.size()));
        }
    }

    /** A number as a 32-bit integer, as JavaScript's ToInt32: NaN and infinities give 0, the rest wraps. */
    public static int toInt(double value) {
        // Returning early on zero also maps -0.0 to 0.
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0.0) {
            return 0;
        }
        double truncated = value < 0 ? Math.ceil(value) : Math.floor(value);
        // The remainder keeps its sign and stays below 2^32 in size, so the long cast is exact and
        // the int cast keeps the low 32 bits. 4294967297.0 gives 1, 2147483648.0 gives
        // -2147483648, and -1.5 gives -1.
        return (int) (long) (truncated % 4294967296.0);
    }

    /** Whether a value can index an array: a whole, non-negative number. */
    public static boolean isIndex(EvalValue key) {
        if (!(key instanceof NumberValue)) {
            return false;
        }
        double value = key.toNumber();
        // 1.0 qualifies, while 1.5 and -1.0 do not.
        return !Double.isNaN(value) && value >= 0.0 && value == Math.floor(value);
    }

    /** Strict equality (===): same kind and same value; objects only when they are the same one. */
    public static boolean identical(EvalValue left, EvalValue right) {
        // Values of different classes are never identical and are never converted, so 1 and "1"
        // differ.
        if (left.getClass() != right.getClass()) {
            return false;
        }
        if (left instanceof UndefinedValue || left instanceof EvalValue.Null) {
            return true;
        }
        if (left instanceof NumberValue) {
            double a = left.toNumber();
            double b = right.toNumber();
            // NaN is never identical, even to itself. 0.0 and -0.0 are identical because == treats
            // them as equal.
            return !Double.isNaN(a) && !Double.isNaN(b) && a == b;
        }
        if (left instanceof StringValue) {
            return left.toText().equals(right.toText());
        }
        if (left instanceof ScriptBoolean) {
            return ((ScriptBoolean) left).value == ((ScriptBoolean) right).value;
        }
        // Every other kind compares by reference.
        return left == right;
    }
}
