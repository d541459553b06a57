package unnamed;

/**
 * Makes a transport for a backend that encodes its payloads in the given encoding.
 */
public interface EncoderFactory {
    EncodedTransport createEncoder(String backendName, PayloadEncoding encoding, PayloadTransformer transformer);
}
