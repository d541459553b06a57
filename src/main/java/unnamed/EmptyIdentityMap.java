package unnamed;

/**
 * The shared IdentityMap with no entries.
 */
public final class EmptyIdentityMap {
    private EmptyIdentityMap() {}

    /**
     * One instance shared by all users, so anything put into it would be seen everywhere.
     */
    public static final IdentityMap INSTANCE = new IdentityMap(0);
}
