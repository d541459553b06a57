package unnamed;

public final class DeviceStatsMessage extends hz4
{
    private static final DeviceStatsMessage DEFAULT_INSTANCE = new DeviceStatsMessage();
    private static volatile x05 PARSER;
    private int bitField0_;
    private DeviceProfile stats_;
    private rz4 unknownFields = a15.g;

    static
    {
        hz4.i(
                DeviceStatsMessage.class,
                DEFAULT_INSTANCE
        );
    }

    @Override
    public final Object d(final int mode)
    {
        switch (ProtoMethodSwitchMap.ordinalMap[mode - 1])
        {
            default:
            {
                ErrorHelper.fail();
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
                x05 messageParser = DeviceStatsMessage.PARSER;
                if (messageParser == null)
                {
                    synchronized (DeviceStatsMessage.class)
                    {
                        final x05 parser = PARSER;
                        if ((messageParser = parser) == null)
                        {
                            PARSER = (messageParser = new gz4());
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
                return new c15(
                        DeviceStatsMessage.DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", DeviceStatsEntry.class, ""}
                );
            }
            case 2:
            {
                return new vt4(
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

    public final rz4 getUnknownFields()
    {
        return this.unknownFields;
    }
}
