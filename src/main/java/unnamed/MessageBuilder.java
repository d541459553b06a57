package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class MessageBuilder extends MessageBuilderBase {
    public final void setSlotCount(int value) {
        ensureMutable();
        SlotMessage.setSlotCount((SlotMessage) message, value);
    }

    public final void setSlotTime(long value) {
        ensureMutable();
        SlotMessage.setSlotTime((SlotMessage) message, value);
    }

    public final void setSlotName(String value) {
        ensureMutable();
        SlotMessage.setSlotName((SlotMessage) message, value);
    }

    public final void clearSlotData() {
        ensureMutable();
        SlotMessage.clearSlotData((SlotMessage) message);
    }

    public final void setSlotDuration(long value) {
        ensureMutable();
        SlotMessage.setSlotDuration((SlotMessage) message, value);
    }

    public final void clearSlotOrder() {
        ensureMutable();
        SlotMessage.clearSlotOrder((SlotMessage) message);
    }

    public final void markDeviceModel() {
        String deviceModel = Build.MODEL;
        ensureMutable();
        SlotMessage.markDeviceModel((SlotMessage) message);
    }

    public final String getSlotSummary() {
        return ((SlotMessage) message).getSlotSummary();
    }

    public final void setSlotIndex(int value) {
        ensureMutable();
        SlotMessage.setSlotIndex((SlotMessage) message, value);
    }

    public final void setSlotTimestamp(long value) {
        ensureMutable();
        SlotMessage.setSlotTimestamp((SlotMessage) message, value);
    }

    public final void unsupportedOperation() {
        ensureMutable();
        ((SlotMessage) message).getClass();
        throw null;
    }

    public final void clearSlotFlags() {
        ensureMutable();
        SlotMessage.clearSlotFlags((SlotMessage) message);
    }

    public final void setSlotLabel(String value) {
        ensureMutable();
        SlotMessage.setSlotLabel((SlotMessage) message, value);
    }

    public final void setSlotHost(String value) {
        ensureMutable();
        SlotMessage.setSlotHost((SlotMessage) message, value);
    }

    public final void setSlotRegion(String value) {
        ensureMutable();
        SlotMessage.setSlotRegion((SlotMessage) message, value);
    }

    public final void clearSlotTags() {
        ensureMutable();
        SlotMessage.clearSlotTags((SlotMessage) message);
    }

    public final void clearSlotNames() {
        ensureMutable();
        SlotMessage.clearSlotNames((SlotMessage) message);
    }

    public final void clearSlotExtras() {
        ensureMutable();
        SlotMessage.clearSlotExtras((SlotMessage) message);
    }

    public final void setSlotNote(String value) {
        ensureMutable();
        SlotMessage.setSlotNote((SlotMessage) message, value);
    }

    public final void setSlotSource(String value) {
        ensureMutable();
        SlotMessage.setSlotSource((SlotMessage) message, value);
    }

    public final void setSlotTarget(String value) {
        ensureMutable();
        SlotMessage.setSlotTarget((SlotMessage) message, value);
    }

    public final void clearSlotPriority() {
        ensureMutable();
        SlotMessage.clearSlotPriority((SlotMessage) message);
    }

    public final void addSlotItem(int index, SlotItemBuilder builder) {
        ensureMutable();
        SlotMessage.addSlotItem((SlotMessage) message, index, (SlotItem) builder.build());
    }

    public final void addSlotEntry(int index, SlotItem value) {
        ensureMutable();
        SlotMessage.addSlotItem((SlotMessage) message, index, value);
    }

    public final void addAllSlotItems(ArrayList values) {
        ensureMutable();
        SlotMessage.addAllSlotItems((SlotMessage) message, values);
    }

    public final void setSlotConfig(SlotConfig value) {
        ensureMutable();
        SlotMessage.setSlotConfig((SlotMessage) message, value);
    }

    public final void setSlotItem(SlotItemBuilder builder) {
        ensureMutable();
        SlotMessage.setSlotItem((SlotMessage) message, (SlotItem) builder.build());
    }

    public final void setSlotExtra(SlotExtraBuilder builder) {
        ensureMutable();
        SlotMessage.setSlotExtra((SlotMessage) message, (SlotExtra) builder.build());
    }

    public final void setSlotEnabled(boolean value) {
        ensureMutable();
        SlotMessage.setSlotEnabled((SlotMessage) message, value);
    }

    public final void setSlotKey(String value) {
        ensureMutable();
        SlotMessage.setSlotKey((SlotMessage) message, value);
    }

    public final int getSlotCount() {
        return ((SlotMessage) message).getSlotCount();
    }

    public final void setSlotPriority(int value) {
        ensureMutable();
        SlotMessage.setSlotPriority((SlotMessage) message, value);
    }

    public final void setSlotValue(String value) {
        ensureMutable();
        SlotMessage.setSlotValue((SlotMessage) message, value);
    }

    public final void setSlotDeadline(long value) {
        ensureMutable();
        SlotMessage.setSlotDeadline((SlotMessage) message, value);
    }

    public final void setSlotTitle(String value) {
        ensureMutable();
        SlotMessage.setSlotTitle((SlotMessage) message, value);
    }

    public final void addAllSlotEntries(ArrayList values) {
        ensureMutable();
        SlotMessage.addAllSlotEntries((SlotMessage) message, values);
    }

    public final void setSlotActive(boolean value) {
        ensureMutable();
        SlotMessage.setSlotActive((SlotMessage) message, value);
    }

    public final void setSlotMode(int value) {
        ensureMutable();
        SlotMessage.setSlotMode((SlotMessage) message, value);
    }

    public final void setSlotOffset(long value) {
        ensureMutable();
        SlotMessage.setSlotOffset((SlotMessage) message, value);
    }

    public final void setSlotAlias(String value) {
        ensureMutable();
        SlotMessage.setSlotAlias((SlotMessage) message, value);
    }

    public final void setSlotWeight(int value) {
        ensureMutable();
        SlotMessage.setSlotWeight((SlotMessage) message, value);
    }

    public final void setSlotOwner(String value) {
        ensureMutable();
        SlotMessage.setSlotOwner((SlotMessage) message, value);
    }

    public final void setSlotLevel(int value) {
        ensureMutable();
        SlotMessage.setSlotLevel((SlotMessage) message, value);
    }

    public final void setSlotLimit(long value) {
        ensureMutable();
        SlotMessage.setSlotLimit((SlotMessage) message, value);
    }

    public MessageBuilder(MessageBase messageBase) {
        super(messageBase);
    }
}
