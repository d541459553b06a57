package unnamed;

/** A shape that gives the outline of a component of a packed size. */
public interface OutlineShape {
    ShapeOutline createShape(long size, LayoutDirection layoutDirection, ScreenDensity density);
}
