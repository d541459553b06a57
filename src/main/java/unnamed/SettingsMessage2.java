package unnamed;

public final class SettingsMessage2 extends LiteMessage {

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
    public final Object dispatch(int n) {
        switch (MessageMethodMap.INDICES[n - 1]) {
            case 1: {
                return new SettingsMessage2();
            }
            case 2: {
                return new SettingsMessage2Builder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new MessageFieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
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
                            messageParser = new LazyParser();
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
        ErrorReporter.fail();
        return null;
    }

    static {
        LiteMessage.registerDefault(SettingsMessage2.class, DEFAULT_INSTANCE);
    }
}
