package unnamed;

/**
 * Wraps one shared ProvidedInstance, so every get() returns that same object.
 */
public final class SingletonSupplier implements InstanceProvider {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final ValueHolder lazyValue;

    public SingletonSupplier() {
        this.lazyValue = new ValueHolder(new ProvidedInstance());
    }

    @Override // unnamed.InstanceProvider
    public final Object get() {
        return (ProvidedInstance) lazyValue.value;
    }
}
