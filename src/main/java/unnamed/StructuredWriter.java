package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes output nodes to a Writer; I/O failures come out wrapped in WrappedIOException.
 */
public class StructuredWriter {
    public final Writer writer;

    public StructuredWriter(Writer writer) {
        this.writer = writer;
    }

    /**
     * Flushed after every node, so its output is written out before the call returns. A failed
     * write or flush is wrapped the same way.
     */
    public void writeNode(OutputNode node) {
        try {
            node.writeTo(writer);
            writer.flush();
        } catch (IOException e) {
            throw new WrappedIOException(e);
        }
    }
}
