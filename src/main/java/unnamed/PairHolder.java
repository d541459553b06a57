/*
 * Immutable pair holding a RequestFactory and a CoroutineUtils that are passed together.
 */
package unnamed;

public final class PairHolder {
    public final RequestFactory config;
    public final CoroutineUtils state;
    public PairHolder(RequestFactory config, CoroutineUtils state) {
        this.config = config;
        this.state = state;
    }
}
