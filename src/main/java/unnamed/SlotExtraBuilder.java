package unnamed;

public final class SlotExtraBuilder extends LiteMessageBuilder {
    public SlotExtraBuilder(GeneratedMessage defaultInstance) {
        // Starts from the default instance it is given.
        super(defaultInstance);
    }
}
