package unnamed;

/**
 * Protobuf-lite message of a slot's configuration; it carries no fields of its own.
 */
public final class SlotConfig extends GeneratedMessage {
    private static final SlotConfig DEFAULT_INSTANCE = new SlotConfig();

    static {
        // Registered in the static block so the runtime can find the default instance by class
        // before any parse.
        registerDefaultInstance(SlotConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based, so it is shifted down by one to index MethodSwitchMap.
        switch (MethodSwitchMap.map[method - 1]) {
            case 1:
                return new SlotConfig();
            case 2:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "\0\0", new Object[0]);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                return new LazyParser(DEFAULT_INSTANCE);
            case 6:
                return (byte) 1;
            default:
                return null;
        }
    }
}
