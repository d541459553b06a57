package unnamed;

import java.util.Iterator;
import java.util.List;

/** A control-flow signal leaving a block: "break", "continue" or "return" with its value. */
public final class ControlValue implements EvalValue {
    public final String type;
    public final EvalValue value;

    public ControlValue(String type, EvalValue value) {
        this.type = type;
        this.value = value;
    }

    /**
     * A control signal is never a plain value, so every conversion throws.
     */
    @Override
    public Double toNumber() {
        throw new IllegalStateException("Control is not a double");
    }

    @Override
    public String toText() {
        throw new IllegalStateException("Control is not a String");
    }

    @Override
    public boolean isTruthy() {
        throw new IllegalStateException("Control is not a boolean");
    }

    @Override
    public Iterator iterate() {
        // Unlike the other conversions, iterating returns null instead of throwing.
        return null;
    }

    @Override
    public EvalValue callMethod(String name, ScriptScope scope, List args) {
        throw new IllegalStateException("Control does not have functions");
    }
}
