package unnamed;

/** The follow-up of a second-screen resolution change, run before the stream reconnects. */
public interface ValueTask extends ValueSupplier2 {
}
