package unnamed;

/**
 * The network a report was sent over; NetworkDetailsValue is the concrete form.
 */
public abstract class NetworkDetails {
}
