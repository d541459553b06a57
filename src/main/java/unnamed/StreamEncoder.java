package unnamed;

import java.io.OutputStream;
import java.util.Map;

/** Encodes objects to a stream with the registered object and value encoders. */
public final class StreamEncoder {
    public final OutputStream out;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ValueEncoder fallback;

    /**
     * The maps are raw types, so nothing here checks their keys or encoder types.
     */
    public StreamEncoder(OutputStream out, Map objectEncoders, Map valueEncoders, ValueEncoder fallback) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }
}
