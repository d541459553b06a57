package unnamed;

/**
 * A transport for one backend: encodes each payload and hands it on under the transport's name.
 */
public final class EncodedTransport {
    public final TransportContextFactory context;
    public final String name;
    public final PayloadEncoding encoding;
    public final PayloadTransformer transformer;
    public final EncoderConfig sink;

    public EncodedTransport(TransportContextFactory context, String name, PayloadEncoding encoding, PayloadTransformer transformer, EncoderConfig sink) {
        this.context = context;
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
        this.sink = sink;
    }

    public final void send(Object payload) {
        // The payload is turned into bytes first, then handed to the sink with this transport's
        // context and name.
        sink.send(context, name, transformer.apply(payload));
    }
}
