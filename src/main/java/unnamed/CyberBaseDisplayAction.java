/*
 * Immutable value holding an action string plus at most one display target: either a non-negative
 * index or a stable ID in 1..0xFFFFFFFF. The constructor rejects any other combination through
 * Preconditions2.fail. equals, hashCode and toString all cover the same three fields.
 */
package unnamed;

public final class CyberBaseDisplayAction {
    public final String action;
    public final Integer displayIndex;
    public final Long displayId;

    /**
     * Bit 2 of i discards displayIndex and bit 4 discards displayId before any check runs. For
     * example, new CyberBaseDisplayAction("x", 3, 7L, 4) keeps index 3 and drops the ID, so it
     * passes, while i = 0 with both values set fails.
     */
    public CyberBaseDisplayAction(String action, Integer displayIndex, Long displayId, int i) {
        Integer num = (i & 2) != 0 ? null : displayIndex;
        Long l = (i & 4) != 0 ? null : displayId;
        this.action = action;
        this.displayIndex = num;
        this.displayId = l;
        // Having neither target is allowed; only supplying both at once is rejected.
        if (num != null && l != null) {
            Preconditions2.fail("CyberBase display action cannot mix index and stable display ID");
            throw null;
        }
        if (num != null && num.intValue() < 0) {
            Preconditions2.fail("Failed requirement.");
            throw null;
        }
        if (l != null) {
            // Stable display IDs must lie in 1..0xFFFFFFFF.
            long longValue = l.longValue();
            if (!(1L <= longValue && longValue <= 0xFFFFFFFFL)) {
                Preconditions2.fail("Failed requirement.");
                throw null;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CyberBaseDisplayAction)) {
                return false;
            }
            CyberBaseDisplayAction that = (CyberBaseDisplayAction) other;
            if (!this.action.equals(that.action) || !Comparisons.areEqual(this.displayIndex, that.displayIndex) || !Comparisons.areEqual(this.displayId, that.displayId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination of action, displayIndex and displayId, counting
        // a null field as 0, so equal objects hash alike.
        int result = this.action.hashCode() * 31;
        Integer num = this.displayIndex;
        int result2 = (result + (num != null ? num.hashCode() : 0)) * 31;
        Long l = this.displayId;
        return result2 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("CyberBaseDisplayAction(action=").append(this.action).append(", displayIndex=");
        append.append(this.displayIndex).append(", displayId=").append(this.displayId).append(')');
        return append.toString();
    }
}
