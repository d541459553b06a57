/*
 * Value holding a key list, a Flight and an owner flag, compared and hashed by all three.
 */
package unnamed;

import java.util.List;

public final class PollClaim
{
    public final List keys;
    public final Flight flight;
    public final boolean isOwner;
    
    @Override
    public final boolean equals(final Object o) {
        // flight is compared by reference, so two claims are equal only when they share the same
        // Flight instance; keys uses list equality.
        return this == o || (o instanceof PollClaim && this.keys.equals(((PollClaim)o).keys) && this.flight == ((PollClaim)o).flight && this.isOwner == ((PollClaim)o).isOwner);
    }
    
    @Override
    public final int hashCode() {
        // keys and flight must be non-null, since both are dereferenced here.
        return (this.flight.hashCode() + this.keys.hashCode() * 31) * 31 + (this.isOwner ? 1231 : 1237);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PollClaim(keys=");
        sb.append(this.keys);
        sb.append(", flight=");
        sb.append(this.flight);
        sb.append(", isOwner=");
        sb.append(this.isOwner);
        sb.append(")");
        return sb.toString();
    }
    
    public PollClaim(final List keys, final Flight flight, final boolean isOwner) {
        this.keys = keys;
        this.flight = flight;
        this.isOwner = isOwner;
    }
}
