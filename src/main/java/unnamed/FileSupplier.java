package unnamed;

/** Produces the file a store reads and writes. */
public interface FileSupplier {
    java.io.File produceFile();
}
