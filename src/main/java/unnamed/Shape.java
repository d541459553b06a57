package unnamed;

/**
 * The shape of a component or a drawing layer (rectangle, rounded rectangle, circle, ...).
 */
public interface Shape {
}
