package unnamed;

/** A status reply as the service sends it: whether the service is available and active, its result code and sub-code, and a message. */
public final class StatusReply {
    public final boolean available;
    public final boolean active;
    public final int code;
    public final int subCode;
    public final String message;

    public StatusReply(boolean available, boolean active, int code, int subCode, String message) {
        this.available = available;
        this.active = active;
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    /**
     * Equal only when all five fields match, the message being compared through
     * Comparisons.areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusReply)) {
            return false;
        }
        StatusReply other = (StatusReply) obj;
        return available == other.available
                && active == other.active
                && code == other.code
                && subCode == other.subCode
                && Comparisons.areEqual(message, other.message);
    }

    /**
     * Uses the same five fields as equals, so equal replies hash alike. Booleans count as 1231 or
     * 1237 (Boolean.hashCode's values), and a null message counts as 0.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (available ? 1231 : 1237);
        result = result * 31 + (active ? 1231 : 1237);
        result = result * 31 + code;
        result = result * 31 + subCode;
        result = result * 31 + (message == null ? 0 : message.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StatusReply(" + "available=" + available + ", " + "active=" + active + ", " + "code=" + code + ", " + "subCode=" + subCode + ", " + "message=" + message + ")";
    }
}
