package unnamed;

/** A scenario entry; identifier names the page it opens. */
public final class ScenarioItem {
    public final String identifier;
    public final String title;

    public ScenarioItem(String identifier, String title) {
        this.identifier = identifier;
        this.title = title;
    }
}
