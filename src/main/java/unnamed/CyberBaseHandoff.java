package unnamed;

import java.util.Objects;

/**
 * The display target handed to a CyberBase launch: the mode, and for a physical display its list
 * index and stable ID; privacyBackend names the backend of a privacy target.
 */
public final class CyberBaseHandoff {
    public final DisplayKind mode;
    public final Integer displayIndex;
    public final String privacyBackend;
    public final Long stableDisplayId;

    public CyberBaseHandoff(DisplayKind mode, Integer displayIndex, String privacyBackend, Long stableDisplayId) {
        // mode is the only required value; the other three stay null when they do not fit the
        // target.
        if (mode == null) {
            throw new NullPointerException("mode");
        }
        this.mode = mode;
        this.displayIndex = displayIndex;
        this.privacyBackend = privacyBackend;
        this.stableDisplayId = stableDisplayId;
    }

    /**
     * Bits of defaultsMask leave a parameter at its default (null): 2 displayIndex,
     * 4 privacyBackend, 8 stableDisplayId.
     */
    public CyberBaseHandoff(DisplayKind mode, Integer displayIndex, String privacyBackend, Long stableDisplayId, int defaultsMask) {
        // Example: a mask of 6 (bits 2 and 4) nulls displayIndex and privacyBackend but keeps
        // stableDisplayId. Bit 1 and bits above 8 are never read.
        this(mode,
                (defaultsMask & 2) != 0 ? null : displayIndex,
                (defaultsMask & 4) != 0 ? null : privacyBackend,
                (defaultsMask & 8) != 0 ? null : stableDisplayId);
    }

    /**
     * The boxed fields are compared by value, so two equal Long IDs still match even when they are
     * distinct objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CyberBaseHandoff)) return false;
        CyberBaseHandoff that = (CyberBaseHandoff) o;
        return mode == that.mode
                && Objects.equals(displayIndex, that.displayIndex)
                && Objects.equals(privacyBackend, that.privacyBackend)
                && Objects.equals(stableDisplayId, that.stableDisplayId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, displayIndex, privacyBackend, stableDisplayId);
    }

    @Override
    public String toString() {
        return "CyberBaseHandoff(mode=" + mode + ", displayIndex=" + displayIndex + ", privacyBackend="
                + privacyBackend + ", stableDisplayId=" + stableDisplayId + ")";
    }
}
