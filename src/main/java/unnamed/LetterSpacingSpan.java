/*
 * Text span that applies one fixed letter spacing to the paint both when text is measured and when
 * it is drawn, so the two agree.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;
    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }
    @Override public void updateMeasureState(TextPaint p) {
        p.setLetterSpacing(spacing);
    }
    @Override public void updateDrawState(TextPaint tp) {
        tp.setLetterSpacing(spacing);
    }
}
