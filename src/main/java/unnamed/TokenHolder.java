package unnamed;

/** A token and the counter it advances while they match. */
public class TokenHolder {
    public final int token;
    public final ParcelableMutableIntState counter;

    public TokenHolder(int token, ParcelableMutableIntState counter) {
        this.token = token;
        this.counter = counter;
    }
}
