package unnamed;

/** A failure of the underlying transport while reading. */
public class TransportException extends Exception {
}
