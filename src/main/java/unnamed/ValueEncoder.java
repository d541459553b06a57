package unnamed;

import java.io.IOException;

/**
 * Writes one value of a registered type to a writer (an ObjectEncoder-like callback).
 */
public interface ValueEncoder {
    void encode(Object value, Object writer) throws IOException;
}
