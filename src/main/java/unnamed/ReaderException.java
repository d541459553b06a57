/*
 * Base of reader failures, built with no message, no cause, no suppression and no writable stack
 * trace.
 */
package unnamed;

/** Base of the failures met while reading a barcode (not found, bad checksum, bad format). */
public abstract class ReaderException extends Exception {
    protected ReaderException() {
        super(null, null, false, false);
    }
}
