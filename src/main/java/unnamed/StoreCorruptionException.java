package unnamed;

import java.io.IOException;

/** A stored file could not be read because its content is corrupt. */
public final class StoreCorruptionException extends IOException {
    /**
     * It extends IOException, so existing IOException handlers also catch corruption.
     */
    public StoreCorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
