package unnamed;

/**
 * Builder of ItemsMessage.
 */
public final class ItemsMessageBuilder extends LiteMessageBuilder {
    /**
     * defaultInstance is the ItemsMessage this builder starts from.
     */
    public ItemsMessageBuilder(ItemsMessage defaultInstance) {
        super(defaultInstance);
    }
}
