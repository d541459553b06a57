package unnamed;

/**
 * Protobuf-lite message of a slot's extra; it carries no fields of its own.
 */
public final class SlotExtra extends GeneratedMessage {
    private static final SlotExtra DEFAULT_INSTANCE = new SlotExtra();

    static {
        registerDefaultInstance(SlotExtra.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MethodSwitchMap.map[method - 1]) {
            case 1:
                return new SlotExtra();
            case 2:
                // Unlike SlotConfig, the builder here is SlotExtraBuilder.
                return new SlotExtraBuilder(DEFAULT_INSTANCE);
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
