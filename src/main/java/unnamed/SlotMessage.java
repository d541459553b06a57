package unnamed;

import java.util.Collection;
import java.util.Objects;

/**
 * Protobuf-lite message behind MessageBuilder's slot setters: scalar, string and message fields and
 * repeated lists, each present when it differs from its default.
 */
public final class SlotMessage extends GeneratedMessage {
    private static final SlotMessage DEFAULT_INSTANCE = new SlotMessage();
    /**
     * Built on first request in dynamicMethod case 5, then reused.
     */
    private static volatile MessageParser PARSER;

    private int count_, index_, priority_, mode_, weight_, level_;
    private long time_, duration_, timestamp_, deadline_, offset_, limit_;
    /**
     * Strings start empty and never become null, because every string setter rejects null.
     */
    private String name_ = "", label_ = "", host_ = "", region_ = "", note_ = "", source_ = "", target_ = "", key_ = "", value_ = "", title_ = "", alias_ = "", owner_ = "", deviceModel_ = "", summary_ = "";
    private boolean enabled_, active_;
    /**
     * These stay null until set, and their setters reject null.
     */
    private SlotConfig config_;
    private SlotItem item_;
    private SlotExtra extra_;
    /**
     * Every list starts as the shared EMPTY_LIST; an add replaces it with a mutable list first,
     * and a clear puts the shared list back.
     */
    private ProtoList items_ = ProtobufList.EMPTY_LIST, entries_ = ProtobufList.EMPTY_LIST, data_ = ProtobufList.EMPTY_LIST, order_ = ProtobufList.EMPTY_LIST, flags_ = ProtobufList.EMPTY_LIST, tags_ = ProtobufList.EMPTY_LIST, names_ = ProtobufList.EMPTY_LIST, extras_ = ProtobufList.EMPTY_LIST;

    static {
        registerDefaultInstance(SlotMessage.class, DEFAULT_INSTANCE);
    }

    public final int getSlotCount() {
        return count_;
    }

    public final String getSlotSummary() {
        return summary_;
    }

    /**
     * These setters are static and write into the given instance directly; no builder copy is made
     * here.
     */
    public static void setSlotCount(SlotMessage m, int value) { m.count_ = value; }
    public static void setSlotIndex(SlotMessage m, int value) { m.index_ = value; }
    public static void setSlotPriority(SlotMessage m, int value) { m.priority_ = value; }
    public static void setSlotMode(SlotMessage m, int value) { m.mode_ = value; }
    public static void setSlotWeight(SlotMessage m, int value) { m.weight_ = value; }
    public static void setSlotLevel(SlotMessage m, int value) { m.level_ = value; }
    public static void setSlotTime(SlotMessage m, long value) { m.time_ = value; }
    public static void setSlotDuration(SlotMessage m, long value) { m.duration_ = value; }
    public static void setSlotTimestamp(SlotMessage m, long value) { m.timestamp_ = value; }
    public static void setSlotDeadline(SlotMessage m, long value) { m.deadline_ = value; }
    public static void setSlotOffset(SlotMessage m, long value) { m.offset_ = value; }
    public static void setSlotLimit(SlotMessage m, long value) { m.limit_ = value; }
    public static void setSlotName(SlotMessage m, String value) { m.name_ = Objects.requireNonNull(value); }
    public static void setSlotLabel(SlotMessage m, String value) { m.label_ = Objects.requireNonNull(value); }
    public static void setSlotHost(SlotMessage m, String value) { m.host_ = Objects.requireNonNull(value); }
    public static void setSlotRegion(SlotMessage m, String value) { m.region_ = Objects.requireNonNull(value); }
    public static void setSlotNote(SlotMessage m, String value) { m.note_ = Objects.requireNonNull(value); }
    public static void setSlotSource(SlotMessage m, String value) { m.source_ = Objects.requireNonNull(value); }
    public static void setSlotTarget(SlotMessage m, String value) { m.target_ = Objects.requireNonNull(value); }
    public static void setSlotKey(SlotMessage m, String value) { m.key_ = Objects.requireNonNull(value); }
    public static void setSlotValue(SlotMessage m, String value) { m.value_ = Objects.requireNonNull(value); }
    public static void setSlotTitle(SlotMessage m, String value) { m.title_ = Objects.requireNonNull(value); }
    public static void setSlotAlias(SlotMessage m, String value) { m.alias_ = Objects.requireNonNull(value); }
    public static void setSlotOwner(SlotMessage m, String value) { m.owner_ = Objects.requireNonNull(value); }
    public static void markDeviceModel(SlotMessage m, String value) { m.deviceModel_ = Objects.requireNonNull(value); }
    public static void setSlotEnabled(SlotMessage m, boolean value) { m.enabled_ = value; }
    public static void setSlotActive(SlotMessage m, boolean value) { m.active_ = value; }
    public static void setSlotConfig(SlotMessage m, SlotConfig value) { m.config_ = Objects.requireNonNull(value); }
    public static void setSlotItem(SlotMessage m, SlotItem value) { m.item_ = Objects.requireNonNull(value); }
    public static void setSlotExtra(SlotMessage m, SlotExtra value) { m.extra_ = Objects.requireNonNull(value); }
    /**
     * Priority is the only scalar with a clear; it goes back to its default of 0.
     */
    public static void clearSlotPriority(SlotMessage m) { m.priority_ = 0; }
    public static void clearSlotData(SlotMessage m) { m.data_ = ProtobufList.EMPTY_LIST; }
    public static void clearSlotOrder(SlotMessage m) { m.order_ = ProtobufList.EMPTY_LIST; }
    public static void clearSlotFlags(SlotMessage m) { m.flags_ = ProtobufList.EMPTY_LIST; }
    public static void clearSlotTags(SlotMessage m) { m.tags_ = ProtobufList.EMPTY_LIST; }
    public static void clearSlotNames(SlotMessage m) { m.names_ = ProtobufList.EMPTY_LIST; }
    public static void clearSlotExtras(SlotMessage m) { m.extras_ = ProtobufList.EMPTY_LIST; }

    /**
     * A list that is already mutable is reused, so repeated adds copy at most once.
     */
    private static ProtoList mutable(ProtoList list) {
        return ((AbstractProtoList) list).isMutable ? list : GeneratedMessage.mutableCopy(list);
    }

    /**
     * items_ is made mutable before the null check, so a rejected null still leaves a mutable list
     * behind.
     */
    public static void addSlotItem(SlotMessage m, int index, SlotItem value) {
        m.items_ = mutable(m.items_);
        m.items_.add(index, Objects.requireNonNull(value));
    }

    /**
     * values is appended in its own iteration order.
     */
    public static void addAllSlotItems(SlotMessage m, Collection values) {
        m.items_ = mutable(m.items_);
        m.items_.addAll(values);
    }

    public static void addAllSlotEntries(SlotMessage m, Collection values) {
        m.entries_ = mutable(m.entries_);
        m.entries_.addAll(values);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MethodSwitchMap.map[method - 1]) {
            case 1:
                return new SlotMessage();
            case 2:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3:
                // The object array must stay in step with the info string; adding, removing or
                // reordering a field means changing both. SlotItem.class follows items_ as the
                // element type of that repeated field.
                return new MessageInfo(DEFAULT_INSTANCE,
                        "\0\47\0\0\1\47\47\0\10\0\1\4\2\4\3\4\4\4\5\4\6\4\7\2\10\2\11\2\12\2\13\2\14\2\15\10\16\10\17\10\20\10\21\10\22\10\23\10\24\10\25\10\26\10\27\10\30\10\31\10\32\10\33\7\34\7\35\11\36\11\37\11\40\33\41\32\42\32\43\32\44\32\45\32\46\32\47\32",
                        new Object[]{"count_", "index_", "priority_", "mode_", "weight_", "level_", "time_", "duration_", "timestamp_", "deadline_", "offset_", "limit_", "name_", "label_", "host_", "region_", "note_", "source_", "target_", "key_", "value_", "title_", "alias_", "owner_", "deviceModel_", "summary_", "enabled_", "active_", "config_", "item_", "extra_", "items_", SlotItem.class, "entries_", "data_", "order_", "flags_", "tags_", "names_", "extras_"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                if (PARSER == null) {
                    PARSER = new LazyParser(DEFAULT_INSTANCE);
                }
                return PARSER;
            case 6:
                return (byte) 1;
            default:
                return null;
        }
    }
}
