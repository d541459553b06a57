package unnamed;

/**
 * The class that declares a callable.
 */
public final class KotlinClassRef implements KDeclarationContainer {
    public final Class jClass;

    public KotlinClassRef(Class jClass) {
        // Throws NullPointerException at once for a null class, since equals and hashCode use
        // jClass.
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KotlinClassRef && this.jClass.equals(((KotlinClassRef) other).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }
}
