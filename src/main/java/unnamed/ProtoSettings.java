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
        switch (MethodSwitchMap.map[i - 1]) {
            case 1:
                return new ProtoSettings();
            case 2:
                return new DefaultFactory(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004", new Object[]{"bufferSize", "flags", "intervalSeconds", "retryCount"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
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
                ErrorReporter.reportUnsupported();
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
