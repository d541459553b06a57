package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/** Emoji layer over a TextView's transformation method; the wrapped method still runs first. */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod transformation;

    public EmojiTransformationMethod(TransformationMethod transformation) {
        this.transformation = transformation;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // With no wrapped method the source passes through unchanged.
        return this.transformation != null ? this.transformation.getTransformation(source, view) : source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus changes go only to the wrapped method. With none, they are ignored.
        if (this.transformation != null) {
            this.transformation.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
