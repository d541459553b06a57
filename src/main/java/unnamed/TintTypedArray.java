/*
 * Reads styled attributes and loads drawable references through AppCompatResources. L obtains the
 * TypedArray from the context's theme, G reads one drawable from it, and R recycles it, so R must
 * come after every G call.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

/** Styled attributes read through appcompat's resource loading (TintTypedArray). */
public final class TintTypedArray {
    private final Context context;
    private final TypedArray array;

    private TintTypedArray(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    public static TintTypedArray L(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        // defStyleRes is 0, so values come only from set, the defStyleAttr style and the theme.
        return new TintTypedArray(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /** The drawable resource at index, or null when the attribute is unset or not a resource. */
    public Drawable G(int index) {
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            // An attribute that holds something other than a resource reference, such as a raw
            // colour, gives id 0 and falls through to null.
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(context, resourceId);
            }
        }
        return null;
    }

    /**
     * After recycle the array must not be read again, so G fails if called afterwards.
     */
    public void R() {
        array.recycle();
    }
}
