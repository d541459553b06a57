package unnamed;

/**
 * Per-message-type operations: create, merge, hash, compare, size, parse and write, plus the
 * initialization check and making a message immutable.
 */
public interface MessageSchema {
    ProtoMessage newMessage();

    void mergeFrom( Object object, Object other);

    int hashCodeOf( ProtoMessage message);

    boolean isInitialized( Object object);

    void makeImmutable( Object object);

    boolean equalsMessage( ProtoMessage message, ProtoMessage other);

    int getSerializedSize( ProtoMessage message);

    /**
     * Parses bytes from offset up to limit into the given object; bad input throws ParseFailure.
     */
    void parseInto( Object object, byte[] bytes, int offset, int limit,  DecodeContext context) throws ParseFailure;

    void writeTo(Object object,  MessageWriter writer) throws CodedOutputException;
}
