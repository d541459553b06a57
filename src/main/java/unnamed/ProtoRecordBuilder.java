package unnamed;

/**
 * Builder of ProtoRecord.
 */
public final class ProtoRecordBuilder extends LiteMessageBuilder {
    /**
     * The builder starts from the given default instance.
     */
    public ProtoRecordBuilder(ProtoRecord defaultInstance) {
        super(defaultInstance);
    }
}
