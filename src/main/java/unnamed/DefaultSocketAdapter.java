package unnamed;

/**
 * Socket adapter of the BouncyCastle JSSE provider, usable when that provider is on the class path.
 */
public final class DefaultSocketAdapter implements SocketAdapter {
    /**
     * Checked once, when this class is initialised.
     */
    public static final boolean supported = isProviderPresent();

    private static boolean isProviderPresent() {
        try {
            // Passing false loads the class without running its static initialisers. A
            // LinkageError also counts as the provider being absent.
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, DefaultSocketAdapter.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
