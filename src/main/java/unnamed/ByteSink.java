/*
 * A flushable byte channel whose write methods each return a ByteSink, so calls can be chained;
 * flush is redeclared without a checked exception.
 */
package unnamed;

import java.io.Flushable;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Flushable, WritableByteChannel {
    @Override
    void flush();

    ByteSink write(byte[] bytes);

    ByteSink writeByte(int value);

    ByteSink writeInt(int value);

    ByteSink writeMessage(ByteBlock block);

    ByteSink writeShort(int value);

    ByteSink writeUtf8(String text);
}
