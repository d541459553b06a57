package unnamed;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** Small UI helpers: a prefixed index key and a toast from a fragment. */
public final class UiHelpers {
    private UiHelpers() {}

    public static String concat(int index, String prefix) {
        return prefix + index;
    }

    public static void showToast(Fragment fragment, int messageRes, int duration) {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), messageRes, duration).show();
        }
    }
}
