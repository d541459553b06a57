package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A group of interpreter commands that the evaluator runs in one way, picked by category: 0 bitwise,
 * 1 comparison, 2 control flow, 3 logic, 4 loops, 5 arithmetic, 6 calls of script functions, any other
 * the rest (variables, objects, arrays, typeof). Also the JavaScript-like comparisons and loops they share.
 */
public class FunctionDef {
    public final int category;
    public final List<ComparisonOperator> operators;

    public FunctionDef(int category, ComparisonOperator... operators) {
        this.category = category;
        // Copied, so later writes to the caller's array do not change the operators; the list is
        // read-only.
        this.operators = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(operators)));
    }

    public void throwUnknown(String name) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }

    /** A script function: args are its name, an array of parameter names, then the body's statements. */
    public static FunctionValue createFunction(ScriptScope scope, List args) {
        // At least two args are required, and fewer throws IndexOutOfBoundsException. The name and
        // parameters are evaluated in the defining scope.
        EvalValue name = scope.evaluateExpression((EvalValue) args.get(0));
        EvalValue parameters = scope.evaluateExpression((EvalValue) args.get(1));
        if (!(parameters instanceof ArrayValue)) {
            throw new IllegalArgumentException("FN requires an ArrayValue of parameter names found " + parameters.getClass().getCanonicalName());
        }
        // Copied so later changes to args do not alter the body; with only two args the body is
        // empty.
        List body = args.size() > 2 ? new ArrayList(args.subList(2, args.size())) : new ArrayList();
        // An undefined or null name gives an anonymous function.
        String functionName = name instanceof UndefinedValue || name instanceof EvalValue.Null ? null : name.toText();
        return new ScriptFunction(functionName, ((ArrayValue) parameters).elements(), body, scope);
    }

    /** Runs body once per key, bound as the holder says; break ends the loop, return leaves it with its value. */
    public static EvalValue forIn(ConstHolder binder, Iterator keys, EvalValue body) {
        // Null keys run the body zero times.
        if (keys != null) {
            while (keys.hasNext()) {
                EvalValue outcome = binder.bind((EvalValue) keys.next()).evaluateBlock((ArrayValue) body);
                // Only break and return end the loop; any other control value goes on to the next
                // key.
                if (outcome instanceof ControlValue) {
                    String type = ((ControlValue) outcome).type;
                    if ("break".equals(type)) {
                        return EvalValue.UNDEFINED;
                    }
                    if ("return".equals(type)) {
                        // The return control value itself is passed up so the enclosing function
                        // can unwind.
                        return outcome;
                    }
                }
            }
        }
        return EvalValue.UNDEFINED;
    }

    /** Runs body once per element of an array or character of a string. */
    public static EvalValue forOf(ConstHolder binder, EvalValue collection, EvalValue body) {
        List<EvalValue> items = new ArrayList<>();
        if (collection instanceof ArrayValue) {
            // Copied before looping, so the body changing the array does not change what is
            // iterated.
            items.addAll(((ArrayValue) collection).elements());
        } else if (collection instanceof StringValue) {
            // Splits by UTF-16 char, so a surrogate pair yields two one-char strings.
            for (char c : ((StringValue) collection).value.toCharArray()) {
                items.add(new StringValue(String.valueOf(c)));
            }
        } else {
            throw new IllegalArgumentException("Non-iterable type in for...of loop.");
        }
        return forIn(binder, items.iterator(), body);
    }

    /** left < right: texts compare as strings when both are texts, otherwise as numbers (NaN is never less). */
    public static boolean lessThan(EvalValue left, EvalValue right) {
        // Objects count as text here, so two objects compare by their text. String order is by
        // char code, so "10" < "9" is true.
        if (isText(left) && isText(right)) {
            return left.toText().compareTo(right.toText()) < 0;
        }
        double a = left.toNumber();
        double b = right.toNumber();
        // If either side is NaN, both lessThan and lessOrEqual are false. lessOrEqual is therefore
        // not the negation of lessThan with the sides swapped.
        return !Double.isNaN(a) && !Double.isNaN(b) && a < b;
    }

    public static boolean lessOrEqual(EvalValue left, EvalValue right) {
        if (isText(left) && isText(right)) {
            return left.toText().compareTo(right.toText()) <= 0;
        }
        double a = left.toNumber();
        double b = right.toNumber();
        return !Double.isNaN(a) && !Double.isNaN(b) && a <= b;
    }

    /** Loose equality (==): null and undefined equal each other; other mixed kinds compare as numbers, objects by their text. */
    public static boolean looseEquals(EvalValue left, EvalValue right) {
        // The same class means a strict comparison with no conversion.
        if (left.getClass() == right.getClass()) {
            return OpCodes.identical(left, right);
        }
        boolean leftNullish = left instanceof UndefinedValue || left instanceof EvalValue.Null;
        boolean rightNullish = right instanceof UndefinedValue || right instanceof EvalValue.Null;
        // Nullish values equal only each other: null == undefined is true, but null == 0 is false.
        if (leftNullish || rightNullish) {
            return leftNullish && rightNullish;
        }
        if (left instanceof ObjectValue && !(right instanceof ObjectValue)) {
            // The object is replaced by its text and compared again, now as a string against a
            // non-object.
            return looseEquals(new StringValue(left.toText()), right);
        }
        if (right instanceof ObjectValue && !(left instanceof ObjectValue)) {
            return looseEquals(left, new StringValue(right.toText()));
        }
        // Two objects of different classes are never equal.
        if (left instanceof ObjectValue) {
            return false;
        }
        double a = left.toNumber();
        double b = right.toNumber();
        // NaN is never equal to anything, not even to NaN.
        return !Double.isNaN(a) && !Double.isNaN(b) && a == b;
    }

    private static boolean isText(EvalValue value) {
        return value instanceof StringValue || value instanceof ObjectValue;
    }

    /** A function written in the script: its parameters are bound in a scope made from the one it was defined in. */
    public static final class ScriptFunction extends FunctionValue {
        private final List<EvalValue> parameters;
        private final List body;
        private final ScriptScope closure;

        ScriptFunction(String name, List<EvalValue> parameters, List body, ScriptScope closure) {
            super(name);
            this.parameters = parameters;
            this.body = body;
            this.closure = closure;
        }

        @Override
        public EvalValue call(ScriptScope caller, List args) {
            // The local scope comes from the defining scope, not the caller's.
            ScriptScope local = closure.newScope();
            ArrayValue arguments = new ArrayValue();
            // Arguments are evaluated in the caller's scope, left to right, before any parameter
            // is bound. Extra ones are reachable only through arguments.
            for (int i = 0; i < args.size(); i++) {
                arguments.set(i, caller.evaluateExpression((EvalValue) args.get(i)));
            }
            for (int i = 0; i < parameters.size(); i++) {
                local.defineVariable(parameters.get(i).toText(), arguments.get(i));
            }
            // Defined after the parameters, so a parameter named arguments is overwritten.
            local.defineVariable("arguments", arguments);
            for (Object statement : body) {
                EvalValue outcome = local.evaluateExpression((EvalValue) statement);
                // Only return ends the call. Other control values at the top of the body are
                // ignored and execution goes on.
                if (outcome instanceof ControlValue) {
                    ControlValue control = (ControlValue) outcome;
                    if ("return".equals(control.type)) {
                        return control.value;
                    }
                }
            }
            // Falling off the end gives undefined.
            return EvalValue.UNDEFINED;
        }
    }
}
