/*
 * A link annotation holding a URL and an optional extra key, compared by value.
 */
package unnamed;

public final class UrlLinkAnnotation extends LinkAnnotation {
    public final String url;
    public final FourPartKey extra;

    public UrlLinkAnnotation(String url, FourPartKey tiles) {
        this.url = url;
        this.extra = tiles;
    }

    /**
     * Two annotations are equal when they are the same object, or when their URLs are equal and
     * Comparisons.areEqual accepts their extras.
     */
    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof UrlLinkAnnotation) {
                UrlLinkAnnotation url = (UrlLinkAnnotation)object;
                if (this.url.equals(url.url) && Comparisons.areEqual(this.extra, url.extra)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Multiplies the URL hash by 31, adds the extra's hash (0 when it is null), and multiplies by
     * 31 again. For example, a URL hash of 2 with no extra gives 2·31 = 62, then 62·31 = 1922.
     */
    @Override
    public final int hashCode() {
        int prime1 = 31;
        int primeXurl = this.url.hashCode() * prime1;
        FourPartKey tiles = this.extra;
        int hashcodeWithPrime = (tiles == null ? 0 : tiles.hashCode()) + primeXurl;
        int prime2 =31;
        hashcodeWithPrime *= prime2;
        return hashcodeWithPrime;
    }

    @Override
    public final String toString() {
        StringBuilder string = new StringBuilder("LinkAnnotation.Url(url=");
        return FormatUtils.formatWith(string, this.url, ')');
    }
}
