/*
 * Builds config-sync snapshots and reads them back. start queues writeSnapshot on one background
 * thread and clears the pending flag from SyncPrefs only when the write succeeds, so a failure
 * leaves the change marked unsynced. writeSnapshot always writes the local JSON first, then, when
 * externalFolder returns a folder, a password-sealed package into it through findSnapshot.
 * readExternal uses the same folder lookup but returns null while a change is pending.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Triple;

import org.json.JSONObject;

/** Writes a config-sync snapshot (the app's stored settings as JSON) off the main thread; with an external folder chosen, a sealed copy goes there too. */
public final class SyncRunner {
    /**
     * A single worker runs snapshots one after another, so two start calls never write the same
     * files at the same time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SyncRunner() {}

    public static void start(Context context) {
        // The application context is kept because the queued task may outlive the context passed
        // in; when there is none, the given context is used as is.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        executor.execute(() -> {
            try {
                writeSnapshot(app);
                // Reached only when writeSnapshot returned without throwing; any exception skips
                // this and is only logged, so the pending flag stays set.
                SyncPrefs.setPending(app, false);
            } catch (Exception e) {
                Log.e("ConfigSync", "Failed to write local configuration sync snapshot", e);
            }
        });
    }

    /** The chosen external folder while the external snapshot is on; null otherwise. */
    public static Uri externalFolder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
        String tree = prefs.getString("config_sync_external_tree_uri", null);
        // Both the stored tree URI and the external snapshot checkbox are needed; with either one
        // missing, only the local copy is written.
        return tree != null && prefs.getBoolean("checkbox_config_sync_external_snapshot", false) ? Uri.parse(tree) : null;
    }

    /** The folder's config_sync_snapshot.json; with create, a new one when there is none yet. */
    private static Uri findSnapshot(Context context, Uri treeUri, boolean create) throws Exception {
        // Converts the granted tree URI to the document URI of the folder itself, which both the
        // child query and createDocument need.
        Uri folder = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        Uri document = null;
        // The snapshot of an earlier sync is written over; the first sync creates it.
        try (Cursor children = context.getContentResolver().query(DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(folder)),
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            // Stops at the first child whose display name matches; a null cursor lists nothing and
            // leaves document null.
            while (document == null && children != null && children.moveToNext()) {
                document = "config_sync_snapshot.json".equals(children.getString(1)) ? DocumentsContract.buildDocumentUriUsingTree(treeUri, children.getString(0)) : null;
            }
        }
        // With create false a missing file yields null, which readExternal treats as nothing to
        // read.
        if (document == null && create) {
            document = DocumentsContract.createDocument(context.getContentResolver(), folder, "application/json", "config_sync_snapshot.json");
            if (document == null) {
                throw new IOException("Cannot create a snapshot in " + treeUri);
            }
        }
        return document;
    }

    /**
     * The external folder's snapshot (written by this or another device), opened with the backup password: its settings
     * and, third, the snapshot's id (the triple TaskRunner kind 13 applies; its second is unused). Null when there is none to read, or while a local change is unsynced:
     * then the local settings win and are written over it.
     */
    public static Triple<SyncedConfig, Object, String> readExternal(Context context) throws Exception {
        Uri tree = externalFolder(context);
        // findSnapshot runs with create false here, so reading never creates an empty snapshot
        // file in the folder.
        Uri document = tree != null && !context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE).getBoolean(SyncPrefs.KEY_PENDING, false)
                ? findSnapshot(context, tree, false) : null;
        if (document == null) {
            return null;
        }
        // The password is checked only after a snapshot was found, so a folder without one returns
        // null even when no password is saved.
        String password = ConfigSyncExporter.loadSavedPassword(context);
        if (password == null) {
            throw new IOException("No backup password for the external folder");
        }
        String pkg;
        try (InputStream in = context.getContentResolver().openInputStream(document)) {
            // The whole file is read as UTF-8 text, the same encoding writeSnapshot uses for the
            // package.
            pkg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        SyncedConfig config = new ConfigSyncManager(context).read(ConfigSyncExporter.openPackage(pkg, password));
        // The third element is the local date and time of this read, formatted by the default
        // DateFormat; the second is always null.
        return new Triple<>(config, null, DateFormat.getDateTimeInstance().format(new Date()));
    }

    /** The snapshot file: config_sync/snapshot.json in the app's files; in the chosen external folder a package sealed with the backup password. */
    public static File writeSnapshot(Context context) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
        Uri tree = externalFolder(context);
        String password = ConfigSyncExporter.loadSavedPassword(context);
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            // Every stored preference except the config_sync_ keys goes into the JSON, so the
            // pending flag, folder URI and sync checkboxes never travel with a snapshot; for
            // example {theme=dark, config_sync_pending=true} gives {"theme":"dark"}.
            if (!e.getKey().startsWith("config_sync_")) {
                json.put(e.getKey(), e.getValue());
            }
        }
        File dir = new File(context.getFilesDir(), "config_sync");
        // mkdirs also creates missing parents; the write fails only if it returns false and the
        // folder still does not exist.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "snapshot.json");
        // FileOutputStream truncates an existing snapshot.json, so each run replaces the whole
        // local snapshot.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The local file is already written when this step throws, but start still sees the
        // exception and keeps the pending flag.
        if (tree != null) {
            if (password == null) {
                throw new IOException("No backup password for the external folder");
            }
            // Mode "wt" opens the document for writing and truncates it, so a shorter package
            // leaves no tail of an older one; the external copy is built from
            // ConfigSyncManager.snapshot, not from the JSON above.
            try (OutputStream out = context.getContentResolver().openOutputStream(findSnapshot(context, tree, true), "wt")) {
                out.write(ConfigSyncExporter.buildPackage(new ConfigSyncManager(context).snapshot(), password).getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
