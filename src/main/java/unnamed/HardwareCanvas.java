package unnamed;

import android.graphics.Canvas;

/**
 * Stands in for the hidden platform android.view.HardwareCanvas (a Canvas, gone since API 21).
 */
public abstract class HardwareCanvas extends Canvas {
}
