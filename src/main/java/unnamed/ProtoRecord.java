package unnamed;

import java.util.List;

public final class ProtoRecord extends GeneratedMessage {
    private static final ProtoRecord defaultInstance = new ProtoRecord();
    private int bitField;
    private int mode;
    private ProtoList items = ProtoArrayList.EMPTY_LIST;

    public static void setMode(ProtoRecord record, int value) {
        record.bitField |= 1;
        record.mode = value;
    }

    public static void addAllItems(ProtoRecord record, List source) {
        var items = record.items;
        if (!((AbstractProtoList) items).isMutable) {
            record.items = mutableCopy(items);
        }
        Lists.addAll(source, record.items);
    }

    public static ProtoRecordBuilder newBuilder() {
        return (ProtoRecordBuilder)defaultInstance.createBuilder();
    }

    static {
        registerDefaultInstance(ProtoRecord.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int index) {
        switch (MethodSwitchMap.map[index - 1]) {
            case 1:
                return new ProtoRecord();
            case 2:
                return new ProtoRecordBuilder(defaultInstance);
            case 3: {
                Object[] objects = {"bitField", "mode", "items"};
                var defaultInstance = ProtoRecord.defaultInstance;
                return new MessageInfo(defaultInstance, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1004\u0000\u0002\u0025", objects);
            }
            case 4:
                return defaultInstance;
            case 5: {
                var parser = ProtoRecord.parser;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = ProtoRecord.parser;
                        if (parser == null) {
                            parser = new LazyParser(defaultInstance);
                            ProtoRecord.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte)1;
            case 7:
                return null;
            default:
                ErrorReporter.reportUnsupported();
                return null;
        }
    }

    private static volatile MessageParser parser;

    public final int getItemsCount() {
        return this.items.size();
    }

    public final long getItemAt(int index) {
        var items = (ProtoArrayList) this.items;
        items.checkIndex(index);
        return items.values[index];
    }

    public final int getMode() {
        return this.mode;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final boolean hasMode() {
        return (this.bitField & 1) != 0;
    }
}
