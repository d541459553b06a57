package unnamed;

/**
 * A reference to a property read without arguments; its reflected form is itself.
 */
public abstract class ZeroArgPropertyReference extends ReflectionSource implements ZeroArgProperty {
    public ZeroArgPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is read; it becomes the boolean passed up.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    public abstract ReflectedCallable toDescriptor();

    @Override
    public final KCallable computeReflected() {
        // Final: subclasses supply toDescriptor instead of overriding this.
        return toDescriptor();
    }
}
