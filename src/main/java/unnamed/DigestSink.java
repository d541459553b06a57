package unnamed;

/** Takes bytes into a running digest. */
public interface DigestSink {
    void update(byte b);

    /**
     * Reads length bytes from buffer, starting at offset.
     */
    void update(byte[] buffer, int offset, int length);
}
