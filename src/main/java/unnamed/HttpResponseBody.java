package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The body of an HTTP response, read once as a stream; it must be closed after use.
 */
public abstract class HttpResponseBody implements Closeable {
    /** The body's media type, or null when the response does not name one. */
    public abstract HttpMediaType contentType();

    /** The body's length in bytes, or -1 when unknown. */
    public abstract long contentLength();

    public abstract InputStream byteStream();

    /** The whole body as text, decoded with its charset (UTF-8 when none is given); closes the body. */
    public final String string() throws IOException {
        HttpMediaType type = contentType();
        // A charset named in the media type wins; a missing type, missing charset or unsupported
        // one falls back to UTF-8.
        Charset charset = type != null ? type.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        // try-with-resources closes the stream even when reading or decoding throws.
        try (InputStream in = byteStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), charset);
        }
    }

    @Override
    public void close() {
        try {
            // Close errors are swallowed, so close() never throws for callers in finally blocks.
            byteStream().close();
        } catch (IOException ignored) {
        }
    }
}
