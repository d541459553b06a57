package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** A source that reads exactly the asked number of bytes into a buffer, or fails. */
public interface ByteSource extends Closeable {
    /**
     * A short source fails with IOException rather than filling fewer bytes.
     */
    void read(byte[] buffer, int offset, int length) throws IOException;
}
