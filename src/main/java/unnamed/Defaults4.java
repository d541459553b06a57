/*
 * Holds static singletons built once in the static initializer: the instance, a spec from
 * TextLayout.createSpec(7, null) and a Dispatcher2(0).
 */
package unnamed;

public final class Defaults4 {
    public static final Defaults4 INSTANCE;
    public static final SpecState initialSpec;
    public static final Dispatcher2 dispatcher;

    static {
        final Defaults4 instance = new Defaults4();
        INSTANCE = instance;
        initialSpec = TextLayout.createSpec(7, null);
        dispatcher = new Dispatcher2(0);
    }
}
