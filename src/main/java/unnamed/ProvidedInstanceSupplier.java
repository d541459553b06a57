/*
 * Singleton supplier that wraps a ProvidedInstance, created in its constructor, in a ValueBox. get
 * returns the box's value cast to ProvidedInstance.
 */
package unnamed;

public final class ProvidedInstanceSupplier implements InstanceProvider {
    public static final ProvidedInstanceSupplier INSTANCE = new ProvidedInstanceSupplier();
    public final ValueBox lazyValue;

    public ProvidedInstanceSupplier() {
        this.lazyValue = new ValueBox(new ProvidedInstance());
    }

    @Override // unnamed.InstanceProvider
    public final Object get() {
        return (ProvidedInstance) lazyValue.value;
    }
}
