/*
 * Immutable pairing of a payload with a priority, compared and hashed by both values; equals and
 * hashCode call methods on both fields, so neither may be null.
 */
package unnamed;

public final class EventEnvelope {

    public final Object payload;

    public final Priority priority;

    public EventEnvelope(Object payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof EventEnvelope) {
                EventEnvelope e = (EventEnvelope) o;
                // Both fields must match; hashCode mixes the same two fields, so equal envelopes
                // hash alike.
                if (payload.equals(e.payload) && priority.equals(e.priority)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts as if an always-null code had been hashed first.
        int result = 1000003;
        result = 1000003 * result ^ payload.hashCode();
        result = 1000003 * result ^ priority.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        Object obj = payload;
        String str = String.valueOf(priority);
        StringBuilder builder = new StringBuilder("Event{code=");
        // The code slot is always printed as null, giving text like Event{code=null, payload=x,
        // priority=p}.
        builder.append((Object) null);
        builder.append(", payload=");
        builder.append(obj);
        builder.append(", priority=");
        builder.append(str);
        builder.append("}");
        return builder.toString();
    }

}
