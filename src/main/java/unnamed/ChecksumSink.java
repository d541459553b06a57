package unnamed;

/** Takes bytes into a running checksum. */
public interface ChecksumSink {
    void update(byte b);

    /**
     * Covers buffer[offset] to buffer[offset + length - 1].
     */
    void update(byte[] buffer, int offset, int length);
}
