package unnamed;

/**
 * What a placeable draws into while it is drawn: canvas holds the canvas, size, density and layout
 * direction of the drawing.
 */
public final class CanvasDrawScope {
    /**
     * Final, so the one DrawParams lives as long as the scope.
     */
    public final DrawParams canvas = new DrawParams();
}
