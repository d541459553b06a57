package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextEncodings {
    /**
     * Always UTF-8, regardless of the JVM's default charset.
     */
    public static final Charset defaultCharset = StandardCharsets.UTF_8;

    private TextEncodings() {
    }
}
