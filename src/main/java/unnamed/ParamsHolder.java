/*
 * Holds one shared GlobalState, built once at class load from the GlobalSettings singleton.
 */
package unnamed;

public abstract class ParamsHolder {

    public static final GlobalState params;

    static {
        GlobalSettings settings = GlobalSettings.INSTANCE;
        params = new GlobalState(settings);
    }
}
