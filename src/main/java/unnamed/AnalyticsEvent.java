/*
 * Immutable event value holding a timestamp, type, app, device and an optional log and rollouts,
 * with value-based equality, hashing and text form. toBuilder copies all six fields into a new
 * builder, so a changed copy can be made without touching this instance.
 */
package unnamed;

/**
 * Event with a timestamp, type, app, device, optional log and optional rollouts.
 */
public final class AnalyticsEvent extends EventBase {
    public final LogData log;
    public final DeviceData device;
    public final AppData app;
    public final String type;
    public final long timestamp;
    public final AssignmentsRequest rollouts;

    public AnalyticsEvent(long timestamp, String type, AppData app, DeviceData device, LogData log, AssignmentsRequest rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }

    /**
     * Only references are copied, so the builder shares the same app, device, log and rollouts
     * objects as this event.
     */
    public final AnalyticsEventBuilder toBuilder() {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.timestamp = this.timestamp;
        builder.type = this.type;
        builder.app = this.app;
        builder.device = this.device;
        builder.log = this.log;
        builder.rollouts = this.rollouts;
        return builder;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventBase)) {
            return false;
        }
        AnalyticsEvent other = (AnalyticsEvent) o;
        // Type, app and device are compared with equals directly, so this event needs them
        // non-null. Only log and rollouts are treated as optional.
        if (this.timestamp == other.timestamp && this.type.equals(other.type) && this.app.equals(other.app) && this.device.equals(other.device)) {
            LogData log = this.log;
            // Two null logs count as equal. A null log on one side only makes the events unequal.
            if (log != null ? log.equals(other.log) : other.log == null) {
                AssignmentsRequest rollouts = this.rollouts;
                if (rollouts == null) {
                    if (other.rollouts == null) {
                        return true;
                    }
                } else if (rollouts.equals(other.rollouts)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        long j = this.timestamp;
        // Folds the 64-bit timestamp into an int by xoring its high and low halves, then mixes in
        // each required field, in field order, by xoring and multiplying by 1000003.
        int hashCode = ((((((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ this.type.hashCode()) * 1000003) ^ this.app.hashCode()) * 1000003) ^ this.device.hashCode()) * 1000003);
        LogData log = this.log;
        // A null log or rollouts adds 0, which matches equals treating two nulls as equal.
        int hashCode2 = (hashCode ^ (log == null ? 0 : log.hashCode())) * 1000003;
        AssignmentsRequest rollouts = this.rollouts;
        return hashCode2 ^ (rollouts != null ? rollouts.hashCode() : 0);
    }

    public final String toString() {
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }
}
