package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** A file-backed data store; one store a file path at a time. */
public class FileStore {
    /**
     * Hold this lock while touching activeFiles. The set keeps paths in insertion order.
     */
    public static final Object activeFilesLock = new Object();
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public final FileSupplier fileSource;

    public FileStore(FileSupplier fileSource) {
        this.fileSource = fileSource;
    }
}
