package unnamed;

/** Where bytes of a connection are written. */
public interface DataSink {
}
