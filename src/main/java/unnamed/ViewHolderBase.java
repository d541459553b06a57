package unnamed;

import android.view.View;

import java.util.Objects;

/**
 * One property of a view that is kept under a view tag (resId) and, from API level
 * descriptionRes on, by the framework; contentType is the accessibility change type it reports.
 */
public class ViewHolderBase {
    public int resId;
    public Class viewType;
    public int contentType;
    public int descriptionRes;

    public ViewHolderBase() {
    }

    public ViewHolderBase(int contentType) {
        this.contentType = contentType;
    }

    public Object getValue(View view) {
        Object value = view.getTag(this.resId);
        return this.viewType == null || this.viewType.isInstance(value) ? value : null;
    }

    public void setValue(View view, Object value) {
        view.setTag(this.resId, value);
    }

    public boolean hasChanged(Object oldValue, Object newValue) {
        return !Objects.equals(oldValue, newValue);
    }
}
