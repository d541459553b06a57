/*
 * Reads one fixed-size key block from a stream: 32 bytes become a ShortKey when shortKey is set,
 * otherwise 56 bytes become a LongKey.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class BlockReader implements KeyReader {
  public boolean shortKey;

  public BlockReader(boolean shortKey) {
    this.shortKey = shortKey;
  }

  @Override
  public Key2 readBlock(ByteArrayInputStream stream) throws IOException {
    byte[] data = new byte[shortKey  ? 32: 56];
    Gf163Math.readFully(stream, data, 0, data.length);
    return shortKey ? new ShortKey(data, 0) : new LongKey(data, 0);
  }

  public BlockReader() {}
}
