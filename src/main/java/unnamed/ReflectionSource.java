/*
 * The base for a serializable reflective reference to a named member of a class, optionally bound
 * to a receiver. Subclasses supply computeReflected. The computed field is transient and is not
 * serialized.
 */
package unnamed;

import java.io.Serializable;

public abstract class ReflectionSource implements KCallable, Serializable {
    public final Object receiver;
    public final boolean isStatic;
    public final String memberName;
    public final Class owner;
    public transient KCallable computed;
    public final String signature;

    public ReflectionSource(Object obj, Class cls, String str, String str2, boolean z) {
        this.receiver = obj;
        this.owner = cls;
        this.memberName = str;
        this.signature = str2;
        this.isStatic = z;
    }

    public final KDeclarationContainer getOwner() {
        Class cls = this.owner;
        // When isStatic is set, a new ClassReference wraps the class; otherwise the class goes
        // through getKotlinClass.
        if (this.isStatic) {
            ReflectionFactoryHolder.FACTORY.getClass();
            return new ClassReference(cls);
        }
        return ReflectionFactoryHolder.getKotlinClass(cls);
    }

    public abstract KCallable computeReflected();
}
