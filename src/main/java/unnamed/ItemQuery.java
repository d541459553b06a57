package unnamed;

/** A shared flow whose collector slots an item matcher allocates and frees. */
public interface ItemQuery {
}
