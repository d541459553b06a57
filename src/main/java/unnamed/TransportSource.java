package unnamed;

/** A source that a reader pulls its data from. */
public interface TransportSource {
}
