package unnamed;

import android.os.Build;

import java.util.ArrayList;

/**
 * Mutable builder over a SlotMessage held in the inherited instance field. Each mutator first
 * calls copyOnWrite, then forwards its argument to the matching static SlotMessage method, which
 * does the write. Getters read instance directly without copying. Nested values arrive either
 * already built or as builders; builders are built at call time, and that result is what gets
 * stored.
 */
public final class MessageBuilder extends LiteMessageBuilder {
    /**
     * The same two-step order, copyOnWrite then the static SlotMessage write, repeats in every
     * mutator. A new setter should follow it so the write lands on the instance that copyOnWrite
     * leaves in place.
     */
    public final void setSlotCount(int value) {
        copyOnWrite();
        SlotMessage.setSlotCount((SlotMessage) instance, value);
    }

    /**
     * Time, duration, timestamp and similar long fields are passed as given, with no range check
     * here.
     */
    public final void setSlotTime(long value) {
        copyOnWrite();
        SlotMessage.setSlotTime((SlotMessage) instance, value);
    }

    public final void setSlotName(String value) {
        copyOnWrite();
        SlotMessage.setSlotName((SlotMessage) instance, value);
    }

    /**
     * Clear methods take no argument; what each resets is decided inside SlotMessage.
     */
    public final void clearSlotData() {
        copyOnWrite();
        SlotMessage.clearSlotData((SlotMessage) instance);
    }

    public final void setSlotDuration(long value) {
        copyOnWrite();
        SlotMessage.setSlotDuration((SlotMessage) instance, value);
    }

    public final void clearSlotOrder() {
        copyOnWrite();
        SlotMessage.clearSlotOrder((SlotMessage) instance);
    }

    /**
     * Reads Build.MODEL, the platform's device model string, before copying, and passes it to
     * SlotMessage.
     */
    public final void markDeviceModel() {
        String deviceModel = Build.MODEL;
        copyOnWrite();
        SlotMessage.markDeviceModel((SlotMessage) instance, deviceModel);
    }

    /**
     * Getters skip copyOnWrite since they only read instance.
     */
    public final String getSlotSummary() {
        return ((SlotMessage) instance).getSlotSummary();
    }

    public final void setSlotIndex(int value) {
        copyOnWrite();
        SlotMessage.setSlotIndex((SlotMessage) instance, value);
    }

    public final void setSlotTimestamp(long value) {
        copyOnWrite();
        SlotMessage.setSlotTimestamp((SlotMessage) instance, value);
    }

    public final void unsupportedOperation() {
        copyOnWrite();
        ((SlotMessage) instance).getClass();
        throw null;
    }

    public final void clearSlotFlags() {
        copyOnWrite();
        SlotMessage.clearSlotFlags((SlotMessage) instance);
    }

    /**
     * String setters do no null or empty check here before forwarding.
     */
    public final void setSlotLabel(String value) {
        copyOnWrite();
        SlotMessage.setSlotLabel((SlotMessage) instance, value);
    }

    public final void setSlotHost(String value) {
        copyOnWrite();
        SlotMessage.setSlotHost((SlotMessage) instance, value);
    }

    public final void setSlotRegion(String value) {
        copyOnWrite();
        SlotMessage.setSlotRegion((SlotMessage) instance, value);
    }

    public final void clearSlotTags() {
        copyOnWrite();
        SlotMessage.clearSlotTags((SlotMessage) instance);
    }

    public final void clearSlotNames() {
        copyOnWrite();
        SlotMessage.clearSlotNames((SlotMessage) instance);
    }

    public final void clearSlotExtras() {
        copyOnWrite();
        SlotMessage.clearSlotExtras((SlotMessage) instance);
    }

    public final void setSlotNote(String value) {
        copyOnWrite();
        SlotMessage.setSlotNote((SlotMessage) instance, value);
    }

    public final void setSlotSource(String value) {
        copyOnWrite();
        SlotMessage.setSlotSource((SlotMessage) instance, value);
    }

    public final void setSlotTarget(String value) {
        copyOnWrite();
        SlotMessage.setSlotTarget((SlotMessage) instance, value);
    }

    public final void clearSlotPriority() {
        copyOnWrite();
        SlotMessage.clearSlotPriority((SlotMessage) instance);
    }

    /**
     * builder.build() runs after copyOnWrite, and its result is cast to SlotItem before insertion
     * at index.
     */
    public final void addSlotItem(int index, SlotItemBuilder builder) {
        copyOnWrite();
        SlotMessage.addSlotItem((SlotMessage) instance, index, (SlotItem) builder.build());
    }

    /**
     * Same insertion as addSlotItem, but takes an already built SlotItem; both go through
     * SlotMessage.addSlotItem.
     */
    public final void addSlotEntry(int index, SlotItem value) {
        copyOnWrite();
        SlotMessage.addSlotItem((SlotMessage) instance, index, value);
    }

    /**
     * Passes the whole list in one call, so one copyOnWrite covers all added items.
     */
    public final void addAllSlotItems(ArrayList values) {
        copyOnWrite();
        SlotMessage.addAllSlotItems((SlotMessage) instance, values);
    }

    /**
     * Takes a finished SlotConfig directly, with no builder step.
     */
    public final void setSlotConfig(SlotConfig value) {
        copyOnWrite();
        SlotMessage.setSlotConfig((SlotMessage) instance, value);
    }

    /**
     * Builds the SlotItem builder and sets the result as a single value, unlike addSlotItem, which
     * inserts at a position.
     */
    public final void setSlotItem(SlotItemBuilder builder) {
        copyOnWrite();
        SlotMessage.setSlotItem((SlotMessage) instance, (SlotItem) builder.build());
    }

    /**
     * The SlotExtra builder is built here, and the built result is what gets stored.
     */
    public final void setSlotExtra(SlotExtraBuilder builder) {
        copyOnWrite();
        SlotMessage.setSlotExtra((SlotMessage) instance, (SlotExtra) builder.build());
    }

    public final void setSlotEnabled(boolean value) {
        copyOnWrite();
        SlotMessage.setSlotEnabled((SlotMessage) instance, value);
    }

    public final void setSlotKey(String value) {
        copyOnWrite();
        SlotMessage.setSlotKey((SlotMessage) instance, value);
    }

    public final int getSlotCount() {
        return ((SlotMessage) instance).getSlotCount();
    }

    public final void setSlotPriority(int value) {
        copyOnWrite();
        SlotMessage.setSlotPriority((SlotMessage) instance, value);
    }

    public final void setSlotValue(String value) {
        copyOnWrite();
        SlotMessage.setSlotValue((SlotMessage) instance, value);
    }

    public final void setSlotDeadline(long value) {
        copyOnWrite();
        SlotMessage.setSlotDeadline((SlotMessage) instance, value);
    }

    public final void setSlotTitle(String value) {
        copyOnWrite();
        SlotMessage.setSlotTitle((SlotMessage) instance, value);
    }

    /**
     * List counterpart of addAllSlotItems, forwarding to SlotMessage.addAllSlotEntries in one
     * call.
     */
    public final void addAllSlotEntries(ArrayList values) {
        copyOnWrite();
        SlotMessage.addAllSlotEntries((SlotMessage) instance, values);
    }

    public final void setSlotActive(boolean value) {
        copyOnWrite();
        SlotMessage.setSlotActive((SlotMessage) instance, value);
    }

    public final void setSlotMode(int value) {
        copyOnWrite();
        SlotMessage.setSlotMode((SlotMessage) instance, value);
    }

    public final void setSlotOffset(long value) {
        copyOnWrite();
        SlotMessage.setSlotOffset((SlotMessage) instance, value);
    }

    public final void setSlotAlias(String value) {
        copyOnWrite();
        SlotMessage.setSlotAlias((SlotMessage) instance, value);
    }

    public final void setSlotWeight(int value) {
        copyOnWrite();
        SlotMessage.setSlotWeight((SlotMessage) instance, value);
    }

    public final void setSlotOwner(String value) {
        copyOnWrite();
        SlotMessage.setSlotOwner((SlotMessage) instance, value);
    }

    public final void setSlotLevel(int value) {
        copyOnWrite();
        SlotMessage.setSlotLevel((SlotMessage) instance, value);
    }

    public final void setSlotLimit(long value) {
        copyOnWrite();
        SlotMessage.setSlotLimit((SlotMessage) instance, value);
    }

    /**
     * Hands the starting message to LiteMessageBuilder. Every method here casts instance to
     * SlotMessage, so it must be one, or the cast throws ClassCastException.
     */
    public MessageBuilder(GeneratedMessage messageBase) {
        super(messageBase);
    }
}
