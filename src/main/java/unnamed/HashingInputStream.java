/*
 * Filters an input stream and forwards every byte read to a sink, so data is checksummed or
 * digested as it is consumed. Mode 0 treats the sink as a ChecksumSink and any other mode as a
 * DigestSink. The cast happens on each read, so a sink of the wrong type fails with
 * ClassCastException only once bytes arrive.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class HashingInputStream
        extends FilterInputStream {
    public final int mode;
    public final Object sink;

    public HashingInputStream(FilterInputStream inputStream, Object sink, int mode) {
        super(inputStream);
        this.mode = mode;
        this.sink = sink;
    }

    @Override
    public final int read() throws IOException {
        switch (this.mode) {
            case 0: {
                int read = super.in.read();
                if (read >= 0) {
                    ((ChecksumSink)this.sink).update((byte)read);
                }
                return read;
            }
        }
        int read = super.in.read();
        if (read >= 0) {
            ((DigestSink)this.sink).update((byte)read);
        }
        return read;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0: {
                int read = super.in.read(buffer, offset, length);
                // Mode 0 skips the sink when a read returns 0, while other modes pass zero-length
                // updates through. An end-of-stream -1 reaches neither sink.
                if (read > 0) {
                    ((ChecksumSink)this.sink).update(buffer, offset, read);
                }
                return read;
            }
        }
        int read = super.in.read(buffer, offset, length);
        if (read >= 0) {
            ((DigestSink)this.sink).update(buffer, offset, read);
        }
        return read;
    }
}
