package unnamed;

import java.util.List;

public final class DeviceProfile extends hz4 {
    private static final DeviceProfile DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private boolean enabled;
    private UnknownFields items;
    private String url;
    private int status;
    private String name;
    private double ratio;

    @Override
    public final Object d(final int n) {
        switch (SwitchMap.ordinals[n - 1]) {
            case 1: {
                return new DeviceProfile();
            }
            case 2: {
                return new DefaultFactory(DeviceProfile.DEFAULT_INSTANCE);
            }
            case 3: {
                final Object[] array = { "", "", EnumVerifiers.STATUS, "", DeviceProfile.class, "", "", "", "" };
                final DeviceProfile defaultInstance = DeviceProfile.DEFAULT_INSTANCE;
                return new c15(defaultInstance, "", array);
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
                            current = new LazyParser();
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
                ErrorReporter.unsupportedOperation();
                return null;
            }
        }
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
        hz4.i(DeviceProfile.class, DeviceProfile.DEFAULT_INSTANCE);
    }

    public DeviceProfile() {
        this.items = Defaults.EMPTY_LIST;
        this.name = "";
        this.url = "";
    }
}
