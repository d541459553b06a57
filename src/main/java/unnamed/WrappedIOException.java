package unnamed;

import java.io.IOException;

/**
 * Carries an IOException through code that cannot declare it.
 */
public final class WrappedIOException extends RuntimeException {
    public final IOException ioException;

    public WrappedIOException(IOException ioException) {
        // Kept as the cause and as a typed field, so catchers can rethrow it without casting
        // getCause().
        super(ioException);
        this.ioException = ioException;
    }
}
