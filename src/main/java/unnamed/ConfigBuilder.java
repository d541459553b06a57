package unnamed;

public final class ConfigBuilder extends MessageBuilderBase {

    public ConfigBuilder(hz4 defaultInstance)
    {
        super(defaultInstance);
    }
}
