package unnamed;

public final class SettingsMessage2 extends GeneratedMessage {

    private static volatile MessageParser PARSER;
    private int bitField;
    private String name = "";
    private int count;
    private boolean enabled;
    private boolean active;
    private boolean visible;
    private ConfigMessage config;
    private final static SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();

    public final String getName() {
        return name;
    }

    public static void setName(SettingsMessage2 message, String value) {
        message.getClass();
        message.bitField |= 2;
        message.name = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage current = this.config;
        return current == null ? ConfigMessage.getDefaultInstance() : current;
    }

    public final boolean hasCount() {
        return (bitField & 0x00000001) != 0;
    }

    public final boolean hasDescription() {
        return (bitField & 0x00000020) != 0;
    }

    public static SettingsMessage2Builder newBuilder() {
        return (SettingsMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (MethodSwitchMap.map[n - 1]) {
            case 1: {
                return new SettingsMessage2();
            }
            case 2: {
                return new SettingsMessage2Builder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new MessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1008\u0001\u0003\u1007\u0002\u0004\u1007\u0003\u0005\u1007\u0004\u0006\u1009\u0005", new Object[]{"bitField", "count", "name", "enabled", "active", "visible", "config"});
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SettingsMessage2.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        ErrorReporter.reportUnsupported();
        return null;
    }

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }
}
