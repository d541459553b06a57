package unnamed;

/**
 * A shared control profile as the import dialog shows it: its name, description, the profile JSON to
 * import, the link it came from, its element count, the label of the source-link button, its author
 * and its format version.
 */
public final class ShareCard {
    public final String title;
    public final String subtitle;
    /**
     * ShareCards stores the whole package text in body. The description goes in subtitle, the
     * element count in details, the author in footer and the version in meta.
     */
    public final String body;
    public final String link;
    public final String details;
    public final String sourceLinkLabel;
    public final String footer;
    public final String meta;

    public ShareCard(String title, String subtitle, String body, String link, String details, String sourceLinkLabel, String footer, String meta) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.link = link;
        this.details = details;
        this.sourceLinkLabel = sourceLinkLabel;
        this.footer = footer;
        this.meta = meta;
    }
}
