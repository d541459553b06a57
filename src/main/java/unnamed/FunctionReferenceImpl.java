/*
 * Represents a reference to a named function as a callable object carrying its arity, owner class,
 * member name, signature and an optional bound receiver. Equality, hashing and toString are
 * derived from those fields. The reflected form computeReflected yields is the object itself, so
 * toString falls back to a plain description naming the function.
 */
package unnamed;

public class FunctionReferenceImpl extends ReflectionSource implements KFunction, KCallable, Function3Base {
    public final int arity;
    public final int flags;

    public FunctionReferenceImpl(int arity, Class cls, String str, String str2, int i) {
        // Builds a reference with no bound receiver, passing CallableReference.NO_RECEIVER in its
        // place.
        this(arity, CallableReference.NO_RECEIVER, cls, str, str2, i, 0);
    }

    public FunctionReferenceImpl(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        // Only bit 0 of i2 reaches the superclass, as a boolean; flags is set to 0 whatever i3
        // holds.
        super(obj, cls, str, str2, (i2 & 1) == 1);
        this.arity = i;
        this.flags = 0;
    }

    @Override // unnamed.Function3Base
    public final int getArity() {
        return this.arity;
    }

    @Override // unnamed.ReflectionSource
    public final KCallable computeReflected() {
        ReflectionFactoryHolder.FACTORY.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof FunctionReferenceImpl) {
                FunctionReferenceImpl functionReferenceImpl = (FunctionReferenceImpl) obj;
                // References match when member name, signature, flags, arity, receiver (compared
                // null-aware) and owner are all equal.
                if (this.memberName.equals(functionReferenceImpl.memberName) && this.signature.equals(functionReferenceImpl.signature) && this.flags == functionReferenceImpl.flags && this.arity == functionReferenceImpl.arity && Comparisons.areEqual(this.receiver, functionReferenceImpl.receiver) && getOwner().equals(functionReferenceImpl.getOwner())) {
                    return true;
                }
            } else if (obj instanceof FunctionReferenceImpl) {
                KCallable kCallable = this.computed;
                if (kCallable == null) {
                    computeReflected();
                    kCallable = this;
                    this.computed = kCallable;
                }
                return obj.equals(kCallable);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        getOwner();
        // Combines the owner's hash with member name and signature only, leaving out arity and
        // receiver, so references that equals accepts still hash alike.
        return this.signature.hashCode() + DpUtils.hashWith(this.memberName, getOwner().hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        KCallable kCallable = this.computed;
        if (kCallable == null) {
            computeReflected();
            kCallable = this;
            this.computed = kCallable;
        }
        if (kCallable != this) {
            return kCallable.toString();
        }
        String str2 = this.memberName;
        // A member named <init> denotes a constructor, which is described without a name.
        if ("<init>".equals(str2)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return DensityConversions.concat("function ", str2, " (Kotlin reflection is not available)");
    }
}
