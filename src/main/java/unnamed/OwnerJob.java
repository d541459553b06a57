package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that can tell why it was cancelled.
 */
public interface OwnerJob extends Job2 {
    CancellationException getCancellationException();
}
