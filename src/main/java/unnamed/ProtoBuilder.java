/*
 * A builder for a generated message; all behaviour comes from LiteMessageBuilder, which receives
 * the message at construction.
 */
package unnamed;

public final class ProtoBuilder extends LiteMessageBuilder {
    public ProtoBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
