package unnamed;

import android.view.HardwareCanvas;

public final class CanvasStub extends HardwareCanvas {

    public CanvasStub() {
    }
}
