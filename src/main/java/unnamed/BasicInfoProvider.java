package unnamed;

/** Kind 0: generated messages (subclasses of MessageBase); kind 1: supports nothing. */
public final class BasicInfoProvider implements MessageInfoProvider {
    public static final BasicInfoProvider DEFAULT = new BasicInfoProvider(0);
    public final int kind;

    public BasicInfoProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class type) {
        return kind == 0 && MessageBase.class.isAssignableFrom(type);
    }

    @Override
    public Object messageInfoFor(Class type) {
        if (kind != 0) {
            throw new IllegalStateException("This should never be called.");
        }
        if (!isSupported(type)) {
            throw new IllegalArgumentException("Unsupported message type: " + type.getName());
        }
        return type;
    }
}
