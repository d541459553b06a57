package unnamed;

/**
 * Builds a TransportContextFactory; the backend name and priority are required.
 */
public final class TransportContextBuilder {
    public String backendName;
    /**
     * Optional and may stay null.
     */
    public byte[] extras;
    public Priority priority;

    public final TransportContextBuilder setBackendName(String name) {
        if (name == null) {
            // A null name fails here at once instead of at build time.
            throw new NullPointerException("Null backendName");
        }
        this.backendName = name;
        return this;
    }

    public final TransportContextFactory build() {
        // Lists every missing property, e.g. "Missing required properties: backendName priority".
        String missing = "";
        if (backendName == null) {
            missing = " backendName";
        }
        if (priority == null) {
            missing = missing + " priority";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new TransportContextFactory(backendName, extras, priority);
    }
}
