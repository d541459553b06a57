package unnamed;

public final class DeviceStatsMessage extends GeneratedMessage
{
    private static final DeviceStatsMessage DEFAULT_INSTANCE = new DeviceStatsMessage();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private DeviceProfile stats_;
    private UnknownFieldSetLite unknownFields = UnknownFieldSetLite.EMPTY;

    static
    {
        registerDefaultInstance(
                DeviceStatsMessage.class,
                DEFAULT_INSTANCE
        );
    }

    @Override
    public final Object dynamicMethod(final int mode)
    {
        switch (MethodSwitchMap.map[mode - 1])
        {
            default:
            {
                ErrorReporter.reportUnsupported();
                return null;
            }
            case 7:
            {
                return null;
            }
            case 6:
            {
                return (byte) 1;
            }
            case 5:
            {
                MessageParser messageParser = DeviceStatsMessage.PARSER;
                if (messageParser == null)
                {
                    synchronized (DeviceStatsMessage.class)
                    {
                        final MessageParser parser = PARSER;
                        if ((messageParser = parser) == null)
                        {
                            PARSER = (messageParser = new LazyParser(DEFAULT_INSTANCE));
                        }
                    }
                }
                return messageParser;
            }
            case 4:
            {
                return DeviceStatsMessage.DEFAULT_INSTANCE;
            }
            case 3:
            {
                return new MessageInfo(
                        DeviceStatsMessage.DEFAULT_INSTANCE,
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000",
                        new Object[]{"bitField0_", "stats_"}
                );
            }
            case 2:
            {
                return new DefaultFactory(
                        DeviceStatsMessage.DEFAULT_INSTANCE
                );
            }
            case 1:
            {
                return new DeviceStatsMessage();
            }
        }
    }

    public final DeviceProfile getStats()
    {
        final DeviceProfile stats = this.stats_;
        if (stats == null)
        {
            return DeviceProfile.getDefaultInstance();
        }
        return stats;
    }

    public final UnknownFieldSetLite getUnknownFields()
    {
        return this.unknownFields;
    }
}
