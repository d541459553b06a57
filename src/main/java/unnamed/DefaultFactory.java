package unnamed;

/**
 * Builder of the messages without generated setters.
 */
public final class DefaultFactory extends LiteMessageBuilder {
    public DefaultFactory(GeneratedMessage defaultInstance) {
        // Hands the default instance to the builder base and adds nothing else.
        super(defaultInstance);
    }
}
