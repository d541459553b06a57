package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

import com.limelight.ShortcutTrampoline;

/** One Android TV home-screen channel per host (TvContract, API 26, leanback devices only), found by the host's UUID. */
public final class TvChannelHelper {
    public Object context;

    private Context context() {
        return (Context) context;
    }

    public boolean enabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /** The channel id of the host's channel, or null when there is none. */
    public Long fetchChannelId(String uuid) {
        if (!enabled()) {
            return null;
        }
        try (Cursor cursor = context().getContentResolver().query(TvContract.Channels.CONTENT_URI,
                new String[]{TvContract.Channels._ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (uuid.equals(cursor.getString(1))) {
                    return cursor.getLong(0);
                }
            }
        }
        return null;
    }

    /** Removes the app's preview program (internal id: host UUID + app id) from the host's channel. */
    public void deleteProgram(ComputerDetails computer, AppInfo app) {
        Long channelId = fetchChannelId(computer.uuid);
        if (channelId == null) {
            return;
        }
        String programId = computer.uuid + app.appId;
        try (Cursor cursor = context().getContentResolver().query(TvContract.buildPreviewProgramsUriForChannel(channelId),
                new String[]{TvContract.PreviewPrograms._ID, TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (programId.equals(cursor.getString(1))) {
                    context().getContentResolver().delete(TvContract.buildPreviewProgramUri(cursor.getLong(0)), null, null);
                }
            }
        }
    }

    /** Creates or renames the host's channel; it opens the host's app list through ShortcutTrampoline. */
    public void writeChannel(ComputerDetails computer) {
        if (!enabled()) {
            return;
        }
        Intent open = new Intent(context(), ShortcutTrampoline.class).putExtra("UUID", computer.uuid).putExtra("Name", computer.name);
        ContentValues values = new ContentValues();
        values.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, computer.name);
        values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, computer.uuid);
        values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, open.toUri(Intent.URI_INTENT_SCHEME));
        Long channelId = fetchChannelId(computer.uuid);
        if (channelId == null) {
            context().getContentResolver().insert(TvContract.Channels.CONTENT_URI, values);
        } else {
            Uri channel = TvContract.buildChannelUri(channelId);
            context().getContentResolver().update(channel, values, null, null);
        }
    }
}
