package unnamed;

/**
 * Builder for messages that start from the given default instance.
 */
public final class SlotItemBuilder extends LiteMessageBuilder {
    public SlotItemBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
