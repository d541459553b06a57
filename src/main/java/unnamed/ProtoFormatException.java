package unnamed;

import java.io.IOException;

/**
 * Bytes that are not a valid protobuf encoding of the expected message.
 */
public class ProtoFormatException extends IOException {
    /**
     * An IOException, so parse failures travel along with stream errors.
     */
    public ProtoFormatException(String message) {
        super(message);
    }

    /**
     * Each factory builds a new exception, so the stack trace points at the caller.
     */
    public static ProtoFormatException sizeLimitExceeded() {
        return new ProtoFormatException("Protocol message was too large.  May be malicious.  Use CodedInputStream.setSizeLimit() to increase the size limit.");
    }

    /**
     * For input that ends inside a field, or an embedded length that runs past the data.
     */
    public static ProtoFormatException truncated() {
        return new ProtoFormatException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static ProtoFormatException malformedVarint() {
        return new ProtoFormatException("CodedInputStream encountered a malformed varint.");
    }

    public static ProtoFormatException invalidWireType() {
        return new ProtoFormatException("Protocol message tag had invalid wire type.");
    }
}
