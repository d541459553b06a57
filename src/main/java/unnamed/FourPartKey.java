/*
 * Immutable key made of four KeyPart values, any of which may be null, with value equality. Two
 * keys are equal when each pair of parts at the same position compares equal through
 * Comparisons.areEqual, and hashCode combines the same four parts in the same order.
 */
package unnamed;

public final class FourPartKey {
    public final KeyPart first;
    public final KeyPart fourth;
    public final KeyPart second;
    public final KeyPart third;

    public FourPartKey(KeyPart keyPart, KeyPart keyPart2, KeyPart keyPart3, KeyPart keyPart4) {
        this.first = keyPart;
        this.second = keyPart2;
        this.third = keyPart3;
        this.fourth = keyPart4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also covers null, so the explicit null check only makes that case
        // visible.
        if (obj == null || !(obj instanceof FourPartKey)) {
            return false;
        }
        FourPartKey fourPartKey = (FourPartKey) obj;
        return Comparisons.areEqual(this.first, fourPartKey.first) && Comparisons.areEqual(this.second, fourPartKey.second) && Comparisons.areEqual(this.third, fourPartKey.third) && Comparisons.areEqual(this.fourth, fourPartKey.fourth);
    }

    @Override
    public final int hashCode() {
        // Combines the parts as ((h1*31+h2)*31+h3)*31+h4 with null parts counting 0; hashes
        // 1,2,3,4 give 33, then 1026, then 31810.
        KeyPart keyPart = this.first;
        int iHashCode = keyPart != null ? keyPart.hashCode() : 0;
        KeyPart keyPart2 = this.second;
        int iHashCode2 = (iHashCode * 31) + (keyPart2 != null ? keyPart2.hashCode() : 0);
        KeyPart keyPart3 = this.third;
        int iHashCode3 = (iHashCode2 * 31) + (keyPart3 != null ? keyPart3.hashCode() : 0);
        KeyPart keyPart4 = this.fourth;
        return (iHashCode3 * 31) + (keyPart4 != null ? keyPart4.hashCode() : 0);
    }
}
