package unnamed;

/**
 * Parses the wire form of one message type.
 */
public interface MessageParser {
    /**
     * Bytes that fail to parse throw ProtoFormatException.
     */
    GeneratedMessage parseFrom(byte[] bytes) throws ProtoFormatException;
}
