package unnamed;

/** One request/response exchange on a connection, through its codec. */
public final class ExchangeHolder {
    public final KeyFactoryHolder codec;

    public ExchangeHolder(KeyFactoryHolder codec) {
        // Every exchange needs a codec; a null one fails at construction.
        if (codec == null) {
            throw new NullPointerException("codec");
        }
        this.codec = codec;
    }
}
