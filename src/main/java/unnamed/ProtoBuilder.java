package unnamed;

public final class ProtoBuilder extends MessageBuilderBase {
    public ProtoBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
