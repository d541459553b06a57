package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * A piece of structured output that writes itself as text.
 */
public interface OutputNode {
    void writeTo(Writer out) throws IOException;
}
