package unnamed;

import java.util.List;

public final class ItemsMessage extends GeneratedMessage {
    private static volatile MessageParser PARSER;

    private static final ItemsMessage DEFAULT_INSTANCE = new ItemsMessage();

    private int bitField0;
    private ProtoList items;
    private int memoizedHashCode;
    private String name;
    private String title;

    public ItemsMessage() {
        this.items = ProtobufList.EMPTY_LIST;
        this.title = "";
        this.name = "";
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (MethodSwitchMap.map[i - 1]) {
            case 1:
                return new ItemsMessage();
            case 2:
                return new ItemsMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                {
                    Object[] os = {
                            "bitField0", "items", Item.class, "title", "name"
                    };

                    ItemsMessage defaultInstance = DEFAULT_INSTANCE;
                    return new MessageInfo(defaultInstance,
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\u1008\u0000\u0003\u1008\u0001",
                            os);
                }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ItemsMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new LazyParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                ErrorReporter.reportUnsupported();
                break;
        }
        return null;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final Item getItem() {
        return (Item) items.get(0);
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemsList() {
        return items;
    }

    public final boolean hasName() {
        return (this.bitField0 & 2) != 0;
    }

    public static void setName(ItemsMessage message, String value) {
        message.getClass();
        value.getClass();
        message.bitField0 |= 2;
        message.name = value;
    }

    public static void addItem(ItemsMessage message, Item value) {
        message.getClass();
        ProtoList items;
        ProtoList list = items = message.items;
        if (!((AbstractProtoList) items).isMutable) {
            message.items = GeneratedMessage.mutableCopy(list);
        }
        message.items.add(value);
    }

    static {
        registerDefaultInstance(ItemsMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemsMessageBuilder newBuilder() {
        return (ItemsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
