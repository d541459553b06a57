/*
 * Identifies an adapted function reference by its receiver, owner class, name, signature, arity
 * and flags. The same six values drive both equals and hashCode, so equal references always hash
 * alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * A function reference adapted to a function type (for example a method whose result is
 * dropped); receiver holds the bound receiver.
 */
public abstract class AdaptedFunctionReference implements Function3Base, Serializable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int arity;
    public final int flags;

    public AdaptedFunctionReference(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.arity = arity;
        // Only the bits above the lowest are kept. For example, flags 5 (binary 101) is stored as
        // 2, and flags 2 and 3 both become 1, so references that differ only in the lowest bit
        // compare equal.
        this.flags = flags >> 1;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdaptedFunctionReference)) {
            return false;
        }
        AdaptedFunctionReference that = (AdaptedFunctionReference) other;
        return this.arity == that.arity && this.flags == that.flags && Objects.equals(this.receiver, that.receiver)
                && Objects.equals(this.owner, that.owner) && this.name.equals(that.name) && this.signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        // Starts from 0 when receiver is null, since Objects.hashCode maps null to 0; owner is
        // handled the same way.
        int result = Objects.hashCode(this.receiver);
        result = result * 31 + Objects.hashCode(this.owner);
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.signature.hashCode();
        return ((result * 31 + this.arity) * 31) + this.flags;
    }
}
