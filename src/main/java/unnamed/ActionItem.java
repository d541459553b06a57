package unnamed;

/**
 * One screen of the app as measurement sees it.
 */
public final class ActionItem {
    public final String screenName;
    public final String screenClass;
    public final long screenId;

    /**
     * Values are stored as given; none is checked for null.
     */
    public ActionItem(String screenName, String screenClass, long screenId) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenId = screenId;
    }
}
