/*
 * Immutable pair of an identity string and a generation counter. Two tickets are equal only when
 * both parts match, so a new generation of the same identity counts as a different ticket.
 */
package unnamed;

public final class LifecycleTicket {
    public final long generation;
    public final String identity;

    public LifecycleTicket(String identity, long generation) {
        this.identity = identity;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LifecycleTicket)) {
            return false;
        }
        LifecycleTicket lifecycleTicket = (LifecycleTicket) obj;
        return this.identity.equals(lifecycleTicket.identity) && this.generation == lifecycleTicket.generation;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.identity.hashCode() * 31;
        long generation = this.generation;
        // Folds the 64-bit generation into 32 bits by XOR of its two halves: generation 1 adds 1,
        // while 0x100000001 adds 0 because both halves are 1.
        return hashCode + ((int) (generation ^ (generation >>> 32)));
    }

    @Override
    public final String toString() {
        return "LifecycleTicket(identity=" + this.identity + ", generation=" + this.generation + ")";
    }
}
