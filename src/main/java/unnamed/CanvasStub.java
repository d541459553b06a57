/*
 * Concrete HardwareCanvas subclass that only adds a no-argument constructor.
 */
package unnamed;

public final class CanvasStub extends HardwareCanvas {

    public CanvasStub() {
    }
}
