package unnamed;

public final class AppInfoMessage extends GeneratedMessage {
    private static final AppInfoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private int bitField0_;
    private int count_;
    private boolean enable_;
    private String name_ = "";
    private boolean type_;

    static {
        AppInfoMessage defaultAppInfo = new AppInfoMessage();
        DEFAULT_INSTANCE = defaultAppInfo;
        MessageBase.registerDefaultInstance(AppInfoMessage.class, defaultAppInfo);
    }

    public static void setName(AppInfoMessage message, String str) {
        message.getClass();
        str.getClass();
        message.bitField0_ |= 8;
        message.name_ = str;
    }

    @Override
    public final Object dynamicMethod(int methodType) {
        switch (MethodSwitchMap.map[methodType - 1]) {
            case 1:
                return new AppInfoMessage();
            case 2:
                return new AppInfoBuilder(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1007\u0000\u0002\u1004\u0001\u0003\u1007\u0002\u0004\u1008\u0003", new Object[]{"bitField0_", "type_", "count_", "enable_", "name_"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser messageLite = PARSER;
                if (messageLite == null) {
                    synchronized (AppInfoMessage.class) {
                        messageLite = PARSER;
                        if (messageLite == null) {
                            messageLite = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = messageLite;
                        }
                    }
                }
                return messageLite;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                ErrorReporter.reportUnsupported();
                return null;
        }
    }

    public final int getCount() {
        return this.count_;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean isEnable() {
        return this.enable_;
    }

    public final boolean isType() {
        return this.type_;
    }

    public final boolean hasCount() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasFlag() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 8) != 0;
    }
}
