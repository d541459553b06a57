package unnamed;

/** The read side of an exchange: the connection's source, limited to contentLength (-1 = open). */
public final class ExchangeSource implements DataSource {
    public final ExchangeHolder exchange;
    public final DataSource delegate;
    /**
     * The byte count the body is limited to; -1 means the length is not known, so no limit
     * applies.
     */
    public final long contentLength;
    public final boolean duplex;

    public ExchangeSource(ExchangeHolder exchange, DataSource delegate, long contentLength, boolean duplex) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.duplex = duplex;
    }
}
