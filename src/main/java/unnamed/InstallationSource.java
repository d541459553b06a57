package unnamed;

/**
 * Gives the installation this app's reports belong to.
 */
public interface InstallationSource {
    Installation getInstallation();

    /**
     * This nested Installation holds only an id and is distinct from the top-level Installation.
     */
    final class Installation {
        public final String id;

        public Installation(String id) {
            this.id = id;
        }
    }
}
