package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;
import java.util.function.Consumer;

/** A dialog listing a host's apps; the app the user taps goes to the callback. */
public final class AppPicker {
    public final Activity activity;
    public final List<AppInfo> apps;
    public final Consumer<AppInfo> callback;

    public AppPicker(Activity activity, List<AppInfo> apps, Consumer<AppInfo> callback) {
        this.activity = activity;
        this.apps = apps;
        this.callback = callback;
    }

    public void show() {
        // Names are in the same order as apps, so the tapped index maps back to its app.
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).appName;
        }
        // Cancel only closes the dialog, and the callback is not called.
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> callback.accept(apps.get(which)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
