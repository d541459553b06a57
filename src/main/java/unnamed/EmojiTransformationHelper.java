/*
 * Adds or removes emoji handling on a TextView according to a single enabled flag, which starts
 * true. Changing the flag reapplies both parts: the transformation method is wrapped in or
 * unwrapped from EmojiTransformationMethod, and the helper's own EmojiInputFilter is appended to
 * or stripped from the filter array. Both rewrites check what is already present, so repeated
 * calls do not stack wrappers or duplicate this helper's filter.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTransformationHelper
extends ViewUtils {
    public final EmojiInputFilter emojiFilter;
    public boolean enabled;
    public final TextView textView;

    public EmojiTransformationHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new EmojiInputFilter(textView);
    }

    @Override
    public final void setCheckedInternal(boolean checked) {
        // Only a true value rewraps the current transformation; false leaves the TextView
        // untouched.
        if (checked) {
            TextView textView = this.textView;
            textView.setTransformationMethod(this.setTransformationMethodInternal(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void setAllCapsInternal(boolean enabled) {
        this.enabled = enabled;
        TextView textView = this.textView;
        textView.setTransformationMethod(this.setTransformationMethodInternal(textView.getTransformationMethod()));
        textView.setFilters(this.applyInputFilters(textView.getFilters()));
    }

    @Override
    public final boolean isDisplayingUppercase() {
        return this.enabled;
    }

    @Override
    public final TransformationMethod setTransformationMethodInternal(TransformationMethod transformationMethod) {
        // Password transformations stay unwrapped, and an existing wrapper is returned as is so
        // wrappers never nest.
        if (this.enabled) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }
        // Disabling removes one wrapper layer and restores the method it held.
        if (transformationMethod instanceof EmojiTransformationMethod) {
            return ((EmojiTransformationMethod)transformationMethod).transformation;
        }
        return transformationMethod;
    }

    @Override
    public final InputFilter[] applyInputFilters(InputFilter[] filters) {
        if (this.enabled) {
            EmojiInputFilter filter = this.emojiFilter;
            for (int n = 0; n < filters.length; ++n) {
                // Identity check: the filter is appended only when this exact instance is absent,
                // so other EmojiInputFilter instances do not count.
                if (filters[n] == filter) {
                    return filters;
                }
            }
            InputFilter[] extended = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, extended, 0, filters.length);
            extended[filters.length] = filter;
            return extended;
        }
        // Disabling removes every EmojiInputFilter, not only this helper's; e.g. [A, E, B] with E
        // an EmojiInputFilter becomes [A, B], and an array with none is returned unchanged.
        SparseArray sparseArray = new SparseArray(1);
        for (int i = 0; i < filters.length; ++i) {
            InputFilter filter = filters[i];
            if (!(filter instanceof EmojiInputFilter)) continue;
            sparseArray.put(i, filter);
        }
        if (sparseArray.size() == 0) {
            return filters;
        }
        InputFilter[] remaining = new InputFilter[filters.length - sparseArray.size()];
        int n = 0;
        for (int i = 0; i < filters.length; ++i) {
            if (sparseArray.indexOfKey(i) >= 0) continue;
            remaining[n] = filters[i];
            ++n;
        }
        return remaining;
    }
}
