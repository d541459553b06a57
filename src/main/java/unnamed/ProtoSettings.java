package unnamed;

public final class ProtoSettings extends GeneratedMessage {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bufferSize;
    private int flags;
    private int intervalSeconds;
    private int retryCount;

    @Override
    public final Object dynamicMethod(int i) {
        switch (MethodSwitchMap.ORDINALS[i - 1]) {
            case 1:
                return new ProtoSettings();
            case 2:
                return new DefaultFactory(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                ProtoErrors.failUnsupported();
                return null;
        }
    }

    static {
        ProtoSettings defaultInstance = new ProtoSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProtoSettings.class, defaultInstance);
    }

    public ProtoSettings() {
        this.retryCount = 14;
        this.bufferSize = 11;
        this.intervalSeconds = 60;
    }
}
