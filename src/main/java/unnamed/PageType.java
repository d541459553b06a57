package unnamed;

/** Pages the app view can be asked to open. */
public enum PageType {
    /**
     * Adding a constant here makes it a page a PageRequest can name.
     */
    HOME,
    DETAILS,
    SETTINGS,
    PRIVACY
}
