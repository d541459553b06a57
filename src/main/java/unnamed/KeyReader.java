package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Reads one encoded key from a stream.
 */
public interface KeyReader {
    /**
     * Reads the next key from the stream; stream failures surface as IOException.
     */
    Key2 readBlock(ByteArrayInputStream stream) throws IOException;
}
