package unnamed;

import android.graphics.Paint;

/** utility helpers for paint */
public abstract class PaintUtils {
  /**
   * Returns whether the paint's typeface can render the text as a glyph.
   */
  public static boolean supportsText(Paint paint, String text) {
    return paint.hasGlyph(text);
  }
}
