package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The script's view of an event: getEventName, getTimestamp, getParamValue(key), setParamValue(key, value), getParams. */
public final class EventHandle implements EvalValue {
    public final EventContext event;

    public EventHandle(EventContext event) {
        this.event = event;
    }

    @Override
    public EvalValue callMethod(String name, ScriptScope scope, List args) {
        switch (name) {
            case "getEventName":
                return new StringValue(event.name);
            case "getTimestamp":
                return new NumberValue((double) event.timestamp);
            case "getParamValue": {
                // The argument count is checked before any argument is evaluated.
                OpCodes.checkArgs(1, name, args);
                // Arguments arrive unevaluated and are evaluated in this scope. Keys become text,
                // so 1 and "1" name the same parameter.
                String key = scope.evaluateExpression((EvalValue) args.get(0)).toText();
                // A missing parameter reads as undefined.
                return toValue(event.payload.get(key));
            }
            case "setParamValue": {
                OpCodes.checkArgs(2, name, args);
                String key = scope.evaluateExpression((EvalValue) args.get(0)).toText();
                EvalValue value = scope.evaluateExpression((EvalValue) args.get(1));
                // Undefined and null are stored as a Java null.
                event.payload.put(key, toJava(value));
                // Returns the evaluated value, as an assignment expression would.
                return value;
            }
            case "getParams": {
                // A copy of the parameters, so changes to it do not reach the event.
                MapValue params = new MapValue();
                for (Map.Entry<String, Object> entry : event.payload.entrySet()) {
                    params.setProperty(entry.getKey(), toValue(entry.getValue()));
                }
                return params;
            }
            default:
                throw new IllegalArgumentException(name + " is not an event function.");
        }
    }

    private static EvalValue toValue(Object value) {
        if (value == null) {
            return EvalValue.UNDEFINED;
        }
        if (value instanceof Boolean) {
            return new ScriptBoolean((Boolean) value);
        }
        if (value instanceof Number) {
            return new NumberValue(((Number) value).doubleValue());
        }
        // Any other type is handed to the script as its text.
        return new StringValue(value.toString());
    }

    private static Object toJava(EvalValue value) {
        if (value instanceof UndefinedValue || value instanceof EvalValue.Null) {
            return null;
        }
        if (value instanceof ScriptBoolean) {
            return ((ScriptBoolean) value).value;
        }
        if (value instanceof NumberValue) {
            // Numbers are stored back as Double, whatever type they had before.
            return ((NumberValue) value).value;
        }
        return value.toText();
    }

    @Override
    public Double toNumber() {
        // Behaves as a plain JavaScript object: NaN as a number, "[object Object]" as text, always
        // truthy.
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

    @Override
    public Iterator iterate() {
        return null;
    }
}
