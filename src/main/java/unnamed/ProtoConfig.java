package unnamed;

import java.util.List;

public final class ProtoConfig extends GeneratedMessage {
    private static volatile MessageParser PARSER;
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    private int bitField0;
    private int mode;
    private boolean flag;
    private String name;
    private ProtoList items;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public ProtoConfig() {
        this.name = "";
        this.items = ProtobufList.EMPTY_LIST;
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int kind) {
        switch (MethodSwitchMap.map[kind - 1]) {
            case 1:
                return new ProtoConfig();
            case 2:
                return new DefaultFactory(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"bitField0", "mode", ModeVerifier.INSTANCE, "flag", "name", "items"};
                return new MessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u180c\u0000\u0002\u1007\u0001\u0003\u1008\u0002\u0004\u001a", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoConfig.class) {
                        MessageParser currentParser = PARSER;
                        messageParser = currentParser;
                        if (currentParser == null) {
                            LazyParser lazyParser;
                            lazyParser = new LazyParser(DEFAULT_INSTANCE);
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

    public final int getItemsCount() {
        return this.items.size();
    }

    public final int getMode() {
        int result = 0;
        switch (this.mode) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 5;
                break;
            case 5:
                result = 6;
                break;
            case 6:
                result = 7;
                break;
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final boolean isFlagged() {
        return this.flag;
    }

    public final boolean hasOptionalC() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasOptionalB() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasOptionalA() {
        return (this.bitField0 & 1) != 0;
    }
}
