/*
 * Wraps one DisplayError reason as a Checks value. equals compares reason by reference, while
 * hashCode and toString go through the reason's own methods.
 */
package unnamed;

public final class BlockCyberBase extends Checks {
    public final DisplayError reason;

    public BlockCyberBase(DisplayError reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockCyberBase)) {
            return false;
        }
        return this.reason == ((BlockCyberBase) obj).reason;
    }

    @Override
    public final int hashCode() {
        // A null reason makes this throw NullPointerException.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "BlockCyberBase(reason=" + this.reason + ")";
    }
}
