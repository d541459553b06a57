package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A conditional user property: set when its trigger event fires, with the events to log on timeout, trigger and expiry. */
public final class ConditionalProperty implements Parcelable {
    public static final Parcelable.Creator<ConditionalProperty> CREATOR = new SwitchParcelCreator(26);
    public final String name;
    public final String origin;
    public final PropertyValue property;
    public final long createdAt;
    public final boolean active;
    public final String triggerName;
    public final EventParcel timedOutEvent;
    public final long triggerTimeout;
    public final EventParcel triggeredEvent;
    public final long triggeredAt;
    public final EventParcel expiredEvent;

    public ConditionalProperty(String name, String origin, PropertyValue property, long createdAt, boolean active, String triggerName,
            EventParcel timedOutEvent, long triggerTimeout, EventParcel triggeredEvent, long triggeredAt, EventParcel expiredEvent) {
        this.name = name;
        this.origin = origin;
        this.property = property;
        this.createdAt = createdAt;
        this.active = active;
        this.triggerName = triggerName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.triggeredAt = triggeredAt;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The start returned here must go to finishObjectHeader, and that call must come after
        // every field.
        int start = MappingFactory.beginObjectHeader(out);
        // Each field carries its own id, 2 through 12; changing an id changes the written form.
        MappingFactory.writeString(out, 2, name);
        MappingFactory.writeString(out, 3, origin);
        MappingFactory.writeParcelable(out, 4, property, flags);
        MappingFactory.writeLong(out, 5, createdAt);
        MappingFactory.writeBoolean(out, 6, active);
        MappingFactory.writeString(out, 7, triggerName);
        MappingFactory.writeParcelable(out, 8, timedOutEvent, flags);
        MappingFactory.writeLong(out, 9, triggerTimeout);
        MappingFactory.writeParcelable(out, 10, triggeredEvent, flags);
        MappingFactory.writeLong(out, 11, triggeredAt);
        MappingFactory.writeParcelable(out, 12, expiredEvent, flags);
        MappingFactory.finishObjectHeader(out, start);
    }
}
