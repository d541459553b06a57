package unnamed;

import java.util.Iterator;
import java.util.List;

/** A value of the script interpreter, with JavaScript-like conversions. */
public interface EvalValue {
    EvalValue UNDEFINED = new UndefinedValue();
    EvalValue NULL = new Null();
    /**
     * Control values carry UNDEFINED as their result.
     */
    EvalValue BREAK = new ControlValue("break", UNDEFINED);
    EvalValue CONTINUE = new ControlValue("continue", UNDEFINED);
    EvalValue RETURN = new ControlValue("return", UNDEFINED);
    EvalValue TRUE_BRANCH = new ScriptBoolean(true);
    EvalValue FALSE_BRANCH = new ScriptBoolean(false);

    Double toNumber();

    String toText();

    boolean isTruthy();

    /** The keys a for-in loop visits, or null when the value has none. */
    Iterator iterate();

    EvalValue callMethod(String name, ScriptScope scope, List args);

    /** The null value: 0 as a number, "null" as text, false as a condition. */
    final class Null implements EvalValue {
        @Override
        public Double toNumber() {
            // As in JavaScript, null converts to the number 0.
            return 0.0;
        }

        @Override
        public String toText() {
            return "null";
        }

        @Override
        public boolean isTruthy() {
            return false;
        }

        @Override
        public Iterator iterate() {
            return null;
        }

        @Override
        public EvalValue callMethod(String name, ScriptScope scope, List args) {
            // Calling any method on null is an error.
            throw new IllegalStateException("null has no method " + name);
        }
    }
}
