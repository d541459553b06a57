package unnamed;

/** The log-upload backend's settings: the read timeout in ms and the encoder whose impl is the JSON config. */
public final class UploadBackend {
    public final int readTimeout;
    public final ElementInfo encoder;

    public UploadBackend(int readTimeout, ElementInfo encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }
}
