package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset terminal shortcuts are encoded in. */
public final class TextEncoding {
    /**
     * Fixed to UTF-8, independent of the platform's default charset.
     */
    public static final Charset charset = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
