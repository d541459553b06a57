package unnamed;

/**
 * Per-message-type operations: create, merge, hash, compare, size, parse and write, plus the
 * initialization check and making a message immutable.
 */
public interface MessageSchema {
    MessageBase newMessage();

    void mergeFrom( Object object, Object other);

    int hashCodeOf( MessageBase message);

    boolean isInitialized( Object object);

    void makeImmutable( Object object);

    boolean equalsMessage( MessageBase message, MessageBase other);

    int getSerializedSize( MessageBase message);

    /**
     * Parses bytes from offset up to limit into the given object; bad input throws ProtoFormatException.
     */
    void parseInto( Object object, byte[] bytes, int offset, int limit,  DecodeContext context) throws ProtoFormatException;

    void writeTo(Object object,  MessageWriter writer) throws CodedOutputException;
}
