package unnamed;

/** Turns one object into another (an event into its wire bytes, for example). */
public interface ObjectMapper {
    Object apply(Object value);
}
