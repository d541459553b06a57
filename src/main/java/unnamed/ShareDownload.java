package unnamed;

/** A share link and the package text it served. */
public final class ShareDownload {
    public final String url;
    /**
     * ShareCards parses payload as JSON, and url becomes the card's link.
     */
    public final String payload;

    public ShareDownload(String url, String payload) {
        this.url = url;
        this.payload = payload;
    }
}
