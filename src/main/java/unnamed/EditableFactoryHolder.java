package unnamed;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/** The one Editable.Factory shared by all emoji edit fields. */
public final class EditableFactoryHolder extends Editable.Factory {
    public static final Object lock = new Object();
    /**
     * Being volatile, a write here is seen by other threads even outside lock.
     */
    public static volatile EditableFactoryHolder instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        // Each call returns a fresh mutable copy holding the source's text and spans.
        return new SpannableStringBuilder(source);
    }
}
