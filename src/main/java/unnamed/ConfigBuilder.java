/*
 * Builder that hands its default message instance to LiteMessageBuilder unchanged.
 */
package unnamed;

public final class ConfigBuilder extends LiteMessageBuilder {

    public ConfigBuilder(GeneratedMessage defaultInstance)
    {
        super(defaultInstance);
    }
}
