package unnamed;

/** Base of the failures met while reading a barcode (not found, bad checksum, bad format). */
public abstract class q53 extends Exception {
    protected q53() {
        // No cause, no suppression and no stack trace, so instances are cheap and may be shared
        // and rethrown.
        super(null, null, false, false);
    }
}
