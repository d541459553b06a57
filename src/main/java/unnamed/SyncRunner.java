package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/** Writes a local config-sync snapshot (the app's stored settings as JSON) off the main thread. */
public final class SyncRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SyncRunner() {}

    public static void start(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        executor.execute(() -> {
            try {
                writeSnapshot(app);
                SyncPrefs.setPending(app, false);
            } catch (Exception e) {
                Log.e("ConfigSync", "Failed to write local configuration sync snapshot", e);
            }
        });
    }

    /** The snapshot file: config_sync/snapshot.json in the app's files. */
    public static File writeSnapshot(Context context) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), 0);
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!e.getKey().startsWith("config_sync_")) {
                json.put(e.getKey(), e.getValue());
            }
        }
        File dir = new File(context.getFilesDir(), "config_sync");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("Cannot create " + dir);
        }
        File file = new File(dir, "snapshot.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
