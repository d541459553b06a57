package unnamed;

import java.util.Iterator;
import java.util.List;

/** The undefined value: NaN as a number, "undefined" as text, false as a condition. */
public final class UndefinedValue implements EvalValue {
    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String toText() {
        return "undefined";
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
        throw new IllegalStateException("undefined has no method " + name);
    }
}
