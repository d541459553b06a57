package unnamed;

import java.io.IOException;

/** Owns a byte array that it fills from sources, one read after the other. */
public interface ArrayOwner {
    void readFully(ByteSource source, int length) throws IOException;
}
