package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

/**
 * A Writer that appends to an Appendable such as a StringBuilder.
 */
public final class AppendableWriter extends Writer {
    private final Appendable appendable;

    public AppendableWriter(Appendable appendable) {
        this.appendable = appendable;
    }

    @Override
    public void write(char[] chars, int offset, int length) throws IOException {
        // Appendable takes CharSequences, so the char range is first copied into a String.
        appendable.append(new String(chars, offset, length));
    }

    @Override
    public void write(int c) throws IOException {
        appendable.append((char) c);
    }

    @Override
    public void write(String text, int offset, int length) throws IOException {
        // Appendable.append takes start and end, not a length, so the end is offset + length.
        appendable.append(text, offset, offset + length);
    }

    @Override
    public void flush() throws IOException {
        // Flush and close reach the target only if it supports them; otherwise they do nothing.
        if (appendable instanceof Flushable) {
            ((Flushable) appendable).flush();
        }
    }

    @Override
    public void close() throws IOException {
        if (appendable instanceof Closeable) {
            ((Closeable) appendable).close();
        }
    }
}
