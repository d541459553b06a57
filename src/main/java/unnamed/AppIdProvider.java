package unnamed;

/**
 * Gives the measured app's id.
 */
public interface AppIdProvider {
    String getAppId();
}
