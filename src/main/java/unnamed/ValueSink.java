package unnamed;

import java.io.IOException;

/**
 * Takes one encoded value; each call returns the sink so calls can be chained.
 */
public interface ValueSink {
    ValueSink writeString(String value) throws IOException;

    ValueSink writeBoolean(boolean value) throws IOException;
}
