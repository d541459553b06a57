package unnamed;

import java.io.File;

/** Produces the file a store reads and writes. */
public interface FileSupplier {
    /**
     * Called to get the file that a store works on.
     */
    File produceFile();
}
