package unnamed;

public final class Sample extends GeneratedMessage {
    private static volatile MessageParser PARSER;
    private static final Sample DEFAULT_INSTANCE = new Sample();
    private int bitField0;
    private int sequence;
    private long timestamp;

    static {
        GeneratedMessage.registerDefaultInstance(Sample.class, DEFAULT_INSTANCE);
    }

    public static void setSequence(Sample sample, int sequence) {
        sample.bitField0 |= 1;
        sample.sequence = sequence;
    }

    public static void setTimestamp(Sample sample, long timestamp) {
        sample.bitField0 |= 2;
        sample.timestamp = timestamp;
    }

    public static SampleBuilder newBuilder() {
        return (SampleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int kind) {
        switch (MethodSwitchMap.map[kind - 1]) {
            case 1:
                return new Sample();
            case 2:
                return new SampleBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"bitField0", "sequence", "timestamp"};
                MessageInfo messageInfo = new MessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1002\u0001", objects);
                return messageInfo;
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (Sample.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            LazyParser lazyParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = lazyParser;
                            messageParser = lazyParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                ErrorReporter.reportUnsupported();
                return null;
        }
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasSequence() {
        return (this.bitField0 & 1) != 0;
    }
}
