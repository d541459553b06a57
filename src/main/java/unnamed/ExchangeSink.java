package unnamed;

/** The write side of an exchange: the connection's sink, limited to contentLength (-1 = open). */
public final class ExchangeSink implements DataSink {
    public final ExchangeHolder exchange;
    public final DataSink delegate;
    /**
     * The byte count the body is limited to; -1 means the length is not known, so no limit
     * applies.
     */
    public final long contentLength;
    public final boolean duplex;

    public ExchangeSink(ExchangeHolder exchange, DataSink delegate, long contentLength, boolean duplex) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.duplex = duplex;
    }
}
