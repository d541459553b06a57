/*
 * Holds three clock readings as one immutable value, with value equality over all three fields.
 * The hash folds each long to 32 bits and mixes them with the multiplier 1000003, and the text
 * form labels each field.
 */
package unnamed;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        // After the identity shortcut, all three fields must match exactly.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartupTime)) {
            return false;
        }
        StartupTime other = (StartupTime) obj;
        return this.epochMillis == other.epochMillis
                && this.elapsedRealtime == other.elapsedRealtime
                && this.uptimeMillis == other.uptimeMillis;
    }

    @Override
    public final int hashCode() {
        long value = this.epochMillis;
        // Each long folds as high 32 bits XOR low 32 bits, so 2^32 + 1 folds to 0. The running
        // hash starts as the first fold XOR 1000003, and each later fold is XORed with the
        // previous result times 1000003, which wraps in int arithmetic.
        int hash = ((int)(value ^ (value >>> 0x20))) ^ 1000003;
        value = this.elapsedRealtime;
        int combined = ((int)(value ^ (value >>> 0x20))) ^ (hash * 1000003);
        value = this.uptimeMillis;
        return ((int)(value ^ (value >>> 0x20))) ^ (combined * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("StartupTime{epochMillis=");
        stringBuilder.append(this.epochMillis);
        stringBuilder.append(", elapsedRealtime=");
        stringBuilder.append(this.elapsedRealtime);
        stringBuilder.append(", uptimeMillis=");
        stringBuilder.append(this.uptimeMillis);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
