package unnamed;

/**
 * Parser that makes each message from the type's default instance.
 */
public final class LazyParser implements MessageParser {
    public final GeneratedMessage defaultInstance;

    public LazyParser(GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public GeneratedMessage parseFrom(byte[] bytes) throws ProtoFormatException {
        // Every call parses against the same default instance. Bad input throws
        // ProtoFormatException.
        return GeneratedMessage.parseFrom(defaultInstance, bytes);
    }
}
