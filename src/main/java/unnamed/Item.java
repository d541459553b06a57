package unnamed;

/**
 * Element message of ItemsMessage's repeated items; it declares no fields of its own.
 */
public final class Item extends GeneratedMessage {
    private static final Item DEFAULT_INSTANCE = new Item();
    private static volatile MessageParser PARSER;

    static {
        registerDefaultInstance(Item.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MethodSwitchMap.map[method - 1]) {
            case 1:
                return new Item();
            case 2:
                return new DefaultFactory(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", new Object[0]);
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (Item.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                ErrorReporter.reportUnsupported();
                return null;
        }
    }
}
