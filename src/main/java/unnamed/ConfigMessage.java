package unnamed;

public final class ConfigMessage extends GeneratedMessage {

    private static final ConfigMessage defaultInstance;
    private int bitField0;
    private int mode;
    private boolean flag;
    private String name;
    private String title;
    private String description;
    private static volatile MessageParser parser;


    public ConfigMessage()
    {
        name = "";
        title = "";
        description = "";
    }

    public final int getMode()
    {
        int value = DpUtils.resolveEnum(mode);
        return value == 0 ? 1 : value;
    }

    public final String getName()
    {
        return name;
    }

    public final String getDescription()
    {
        return description;
    }

    public final String getTitle()
    {
        return title;
    }

    public final boolean isFlag()
    {
        return flag;
    }

    public final boolean hasName()
    {
        return (bitField0 & 1) != 0;
    }

    public final boolean hasDescription()
    {
        return (bitField0 & 4) != 0;
    }

    public final boolean hasTitle()
    {
        return (bitField0 & 2) != 0;
    }

    public final boolean hasMode()
    {
        return (bitField0 & 16) != 0;
    }

    public final boolean hasFlag()
    {
        return (bitField0 & 8) != 0;
    }

    @Override
    public final Object dynamicMethod(int method)
    {
        switch (MethodSwitchMap.map[method - 1]) {
            case 1: {
                var obj = new ConfigMessage();
                return obj;
            }

            case 2: {
                var factory = new DefaultFactory(defaultInstance);
                return factory;
            }

            case 3: {
                Object[] objects = new Object[]{"bitField0", "mode", ModeVerifier.INSTANCE, "name", "title", "description", "flag"};
                var instance = defaultInstance;
                return new MessageInfo(instance, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u180c\u0004\u0002\u1008\u0000\u0003\u1008\u0001\u0004\u1008\u0002\u0005\u1007\u0003", objects);
            }

            case 4: {
                return defaultInstance;
            }

            case 5:  {
                var result = parser;
                if (result == null) {
                    synchronized(ConfigMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new LazyParser(defaultInstance);
                            parser = result;
                        }
                    }
                }

                return result;
            }

            case 6:
                return (byte)1;

            case 7:
                return null;

            default:
                Failures.unsupported();
                return null;
        }
    }

    public static final ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        var instance = new ConfigMessage();
        defaultInstance = instance;
        registerDefaultInstance(ConfigMessage.class, instance);
    }
}
