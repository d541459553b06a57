package unnamed;

/**
 * The file facade (top-level package part) that declares a callable.
 */
public final class ClassReference implements KDeclarationContainer {
    public final Class jClass;

    public ClassReference(Class jClass) {
        // Throws NullPointerException on a null class before anything is stored.
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Equal exactly when both name the same class.
        return other instanceof ClassReference && this.jClass.equals(((ClassReference) other).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }
}
