package unnamed;

/**
 * Builder of Sample.
 */
public final class SampleBuilder extends LiteMessageBuilder {
    /**
     * Adds nothing to LiteMessageBuilder; it only starts from Sample's default instance.
     */
    public SampleBuilder(Sample defaultInstance) {
        super(defaultInstance);
    }
}
