/*
 * A zero-argument property whose read depends on kind. It returns a delegate's current value, a
 * readable state's value, or else the receiver's simple class name.
 */
package unnamed;

public final class ReflectiveProperty extends ZeroArgPropertyReference implements ZeroArgProperty {
    public final int kind;

    public ReflectiveProperty(
            int flags, int kind, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object getValue2() {
        return get();
    }

    @Override
    public ReflectedCallable toDescriptor() {
        ReflectionFactoryHolder.FACTORY.getClass();
        return this;
    }

    @Override
    public Object get() {
        // Kind 0 casts the receiver to DelegateHolder and kind 1 casts it to ReadableState. Any
        // other kind returns a name instead of reading any state.
        switch (this.kind) {
            case 0:
                return ((DelegateHolder) this.receiver).delegate.currentValue();
            case 1:
                return ((ReadableState) this.receiver).getValue();
            default:
                return this.receiver.getClass().getSimpleName();
        }
    }
}
