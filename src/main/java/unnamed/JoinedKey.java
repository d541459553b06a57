/*
 * Value key pairing a non-null Integer with any object, which may be null; equality and hashing
 * combine both parts.
 */
package unnamed;

public final class JoinedKey
{
    public final Integer left;
    public final Object right;
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof JoinedKey && this.left.equals(((JoinedKey)o).left) && Comparisons.areEqual(this.right, ((JoinedKey)o).right));
    }
    
    @Override
    public final int hashCode() {
        // An enum on the right hashes by its ordinal, which, unlike the identity-based
        // Enum.hashCode, is the same in every run. A null right hashes to 0.
        final Object right = this.right;
        int ordinal;
        if (right instanceof Enum) {
            ordinal = ((Enum)right).ordinal();
        }
        else if (right != null) {
            ordinal = right.hashCode();
        }
        else {
            ordinal = 0;
        }
        return ordinal + this.left.hashCode() * 31;
    }
    
    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
    
    public JoinedKey(final Integer left, final Object right) {
        this.left = left;
        this.right = right;
    }
}
