package unnamed;

/** HTTP protocol versions, named as ALPN does. */
public enum Protocol {
    /**
     * name is the ALPN identifier, and toString returns it too.
     */
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1");

    public final String name;

    Protocol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
