package unnamed;

import java.util.List;

/** A detail reply as handed to the app's callbacks: availability, activity, support, name, items, result code and sub-code. */
public final class DetailInfo {
    public final boolean available;
    public final boolean active;
    public final boolean supported;
    public final String name;
    public final List items;
    public final int code;
    public final int subCode;

    public DetailInfo(boolean available, boolean active, boolean supported, String name, List items, int code, int subCode) {
        this.available = available;
        this.active = active;
        this.supported = supported;
        this.name = name;
        this.items = items;
        this.code = code;
        this.subCode = subCode;
    }

    /**
     * Equal only to another DetailInfo with the same seven fields. A DetailReply holding the same
     * values is never equal, because of the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailInfo)) {
            return false;
        }
        DetailInfo other = (DetailInfo) obj;
        return available == other.available
                && active == other.active
                && supported == other.supported
                && Comparisons.areEqual(name, other.name)
                && Comparisons.areEqual(items, other.items)
                && code == other.code
                && subCode == other.subCode;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, folded in with
        // the usual multiplier of 31.
        result = result * 31 + (available ? 1231 : 1237);
        result = result * 31 + (active ? 1231 : 1237);
        result = result * 31 + (supported ? 1231 : 1237);
        // A null name or null items hash as 0, so nulls stay consistent with equals.
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (items == null ? 0 : items.hashCode());
        result = result * 31 + code;
        result = result * 31 + subCode;
        return result;
    }

    @Override
    public String toString() {
        return "DetailInfo(" + "available=" + available + ", " + "active=" + active + ", " + "supported=" + supported + ", " + "name=" + name + ", " + "items=" + items + ", " + "code=" + code + ", " + "subCode=" + subCode + ")";
    }
}
