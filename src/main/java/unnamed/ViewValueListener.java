package unnamed;

import android.widget.TextView;

/** Told when the user picks a value view (its tag holds the value) for an element field. */
public interface ViewValueListener {
    /**
     * The value comes from the view's tag, which implementers cast themselves.
     */
    void applyViewValue(TextView view);
}
