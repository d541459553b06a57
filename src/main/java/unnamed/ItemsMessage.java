package unnamed;

import java.util.List;

public final class ItemsMessage extends GeneratedMessage {
    private static volatile MessageParser PARSER;

    private static final ItemsMessage DEFAULT_INSTANCE = new ItemsMessage();

    private int bitField0;
    private UnknownFields items;
    private int memoizedHashCode;
    private String name;
    private String title;

    public ItemsMessage() {
        this.items = Defaults.EMPTY_LIST;
        this.title = "";
        this.name = "";
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (MethodToInvokeMap.ordinals[i - 1]) {
            case 1:
                return new ItemsMessage();
            case 2:
                return new ItemsMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                {
                    Object[] os = {
                            "", "", Item.class, "", "", "", ProtoSyntax.DEFAULT
                    };

                    ItemsMessage defaultInstance = DEFAULT_INSTANCE;
                    return new MessageInfo(defaultInstance,
                            "",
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
                                parser = new LazyParser();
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
                ErrorReporter.reportError();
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
        UnknownFields items;
        UnknownFields list = items = message.items;
        if (!((ProtobufList) items).mutable) {
            message.items = GeneratedMessage.mutableCopy(list);
        }
        message.items.add(value);
    }

    static {
        registerDefaultInstance(ItemsMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemsMessageBuilder newBuilder() {
        return (ItemsMessageBuilder) DEFAULT_INSTANCE.newMutableInstance();
    }
}
