package unnamed;

/**
 * Where a transport hands its encoded events.
 */
public interface EncoderConfig {
    /**
     * payload is already encoded when it arrives here.
     */
    void send(TransportContextFactory context, String transportName, byte[] payload);
}
