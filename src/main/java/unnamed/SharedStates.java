/*
 * During class initialization, registers StateDefaults.REGISTERED first, then builds the shared
 * GlobalState from StateDefaults.INITIAL.
 */
package unnamed;

public abstract class SharedStates {

    public static final GlobalState globalState;

    static {
        SnapshotStateKt.register(StateDefaults.REGISTERED);
        StateDefaults initial = StateDefaults.INITIAL;
        globalState = new GlobalState(initial);
    }
}
