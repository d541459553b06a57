package unnamed;

/**
 * Builder of AppInfoMessage.
 */
public final class AppInfoBuilder extends LiteMessageBuilder {
    /**
     * Passes the default instance on to LiteMessageBuilder.
     */
    public AppInfoBuilder(AppInfoMessage defaultInstance) {
        super(defaultInstance);
    }
}
