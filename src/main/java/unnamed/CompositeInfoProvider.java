package unnamed;

/** Asks each provider in turn; the first that supports the type answers. */
public final class CompositeInfoProvider implements MessageInfoProvider {
    /**
     * Array order is priority: earlier providers answer first.
     */
    public MessageInfoProvider[] providers;

    @Override
    public boolean isSupported(Class type) {
        for (MessageInfoProvider provider : providers) {
            if (provider.isSupported(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object messageInfoFor(Class type) {
        for (MessageInfoProvider provider : providers) {
            if (provider.isSupported(type)) {
                // The first provider that supports the type answers, even if a later one also
                // does.
                return provider.messageInfoFor(type);
            }
        }
        // An unsupported type throws rather than yielding null.
        throw new UnsupportedOperationException("No factory is available for message type: " + type.getName());
    }
}
