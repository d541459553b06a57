package unnamed;

import java.util.List;

public final class DeviceProfile extends GeneratedMessage {
    private static final DeviceProfile DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private boolean enabled;
    private ProtoList items;
    private String url;
    private int status;
    private String name;
    private double ratio;

    @Override
    public final Object dynamicMethod(final int n) {
        switch (MethodSwitchMap.map[n - 1]) {
            case 1: {
                return new DeviceProfile();
            }
            case 2: {
                return new DefaultFactory(DeviceProfile.DEFAULT_INSTANCE);
            }
            case 3: {
                final Object[] array = { "bitField", "status", EnumVerifiers.STATUS, "items", DeviceProfile.class, "name", "url", "ratio", "enabled" };
                final DeviceProfile defaultInstance = DeviceProfile.DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u180c\u0000\u0002\u001b\u0003\u1008\u0001\u0004\u1008\u0002\u0005\u1000\u0003\u0006\u1007\u0004", array);
            }
            case 4: {
                return DeviceProfile.DEFAULT_INSTANCE;
            }
            case 5: {
                final MessageParser parser;
                if ((parser = DeviceProfile.PARSER) == null) {
                    synchronized (DeviceProfile.class) {
                        MessageParser current;
                        if ((current = DeviceProfile.PARSER) == null) {
                            current = new LazyParser(DeviceProfile.DEFAULT_INSTANCE);
                            DeviceProfile.PARSER = current;
                        }
                        return current;
                    }
                }
                return parser;
            }
            case 6: {
                return (byte)1;
            }
            case 7: {
                return null;
            }
            default: {
                ErrorReporter.reportUnsupported();
                return null;
            }
        }
    }

    public static DeviceProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final int getStatus() {
        final int number = DpUtils.resolveEnum(this.status);
        if (number == 0) {
            return 1;
        }
        return number;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final List getItems() {
        return this.items;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasFlagEight() {
        return (this.bitField & 0x8) != 0x0;
    }

    public final boolean hasFlagSixteen() {
        return (this.bitField & 0x10) != 0x0;
    }

    public final boolean hasFlagFour() {
        return (this.bitField & 0x4) != 0x0;
    }

    static {
        DEFAULT_INSTANCE = new DeviceProfile();
        registerDefaultInstance(DeviceProfile.class, DeviceProfile.DEFAULT_INSTANCE);
    }

    public DeviceProfile() {
        this.items = ProtobufList.EMPTY_LIST;
        this.name = "";
        this.url = "";
    }
}
