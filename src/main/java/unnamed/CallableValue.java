package unnamed;

import java.util.List;

/** A script value that can be called with argument nodes, evaluated in the caller's scope. */
public interface CallableValue {
    /**
     * args holds nodes, not values. scope is the caller's, for evaluating them.
     */
    EvalValue call(ScriptScope scope, List args);
}
