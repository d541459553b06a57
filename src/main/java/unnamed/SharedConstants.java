package unnamed;

/** Its class object is the lock taken around database file permission changes. */
public final class SharedConstants {
    /**
     * The private constructor means only the class object is ever used.
     */
    private SharedConstants() {}
}
