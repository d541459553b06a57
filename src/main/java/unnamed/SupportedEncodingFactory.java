/*
 * Creates EncodedTransport objects only for encodings in the configured set, passing along the
 * stored context factory and encoder config.
 */
package unnamed;

import java.util.Set;

/** Implementation of {@link EncoderFactory} that allows for custom supported encodings. */
public final class SupportedEncodingFactory implements EncoderFactory {
    public final Set supportedEncodings;
    public final TransportContextFactory transformer;
    public final EncoderConfig encoderConfig;

    public SupportedEncodingFactory(
            Set supportedEncodings,
            TransportContextFactory transformer,
            EncoderConfig encoderConfig
    ) {
        this.supportedEncodings = supportedEncodings;
        this.transformer = transformer;
        this.encoderConfig = encoderConfig;
    }

    public final EncodedTransport createEncoder(
            String backendName, PayloadEncoding encoding, PayloadTransformer transformer) {
        // An unsupported encoding is rejected with an IllegalArgumentException that lists the
        // supported set.
        if (!this.supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(
                    String.format(
                            "%s is not supported byt this factory. Supported encodings are: %s.",
                            encoding, supportedEncodings));
        }
        // this.transformer is the stored TransportContextFactory, and the bare transformer is the
        // PayloadTransformer parameter; both are passed on.
        return new EncodedTransport(this.transformer, backendName, encoding, transformer, encoderConfig);
    }
}
