package unnamed;

/** A file-backed data store; one store a file path at a time. */
public class FileStore {
    public static final Object activeFilesLock = new Object();
    public static final java.util.Set<String> activeFiles = new java.util.LinkedHashSet<>();
    public final FileSupplier fileSource;

    public FileStore(FileSupplier fileSource) {
        this.fileSource = fileSource;
    }
}
