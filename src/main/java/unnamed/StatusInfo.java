package unnamed;

/** A status reply as handed to the app's callbacks: availability, activity, result code, sub-code and message. */
public final class StatusInfo {
    public final boolean available;
    public final boolean active;
    public final int code;
    public final int subCode;
    public final String message;

    public StatusInfo(boolean available, boolean active, int code, int subCode, String message) {
        this.available = available;
        this.active = active;
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusInfo)) {
            return false;
        }
        StatusInfo other = (StatusInfo) obj;
        return available == other.available
                && active == other.active
                && code == other.code
                && subCode == other.subCode
                && Comparisons.areEqual(message, other.message);
    }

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
        return "StatusInfo(" + "available=" + available + ", " + "active=" + active + ", " + "code=" + code + ", " + "subCode=" + subCode + ", " + "message=" + message + ")";
    }
}
