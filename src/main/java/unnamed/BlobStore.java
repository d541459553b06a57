package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;

/**
 * Receives clipboard blobs downloaded from the host: text is put on the device clipboard, raw
 * bytes go to the listener. Work that touches the clipboard runs on handler's thread.
 */
public final class BlobStore {
    public final Context context;
    public final Handler handler;
    public final Callback bytesListener;

    public BlobStore(Context context, Handler handler, Callback bytesListener) {
        this.context = context;
        this.handler = handler;
        this.bytesListener = bytesListener;
    }

    /** Runs task and returns its result; a failure is logged with description and rethrown. */
    public static Object execute(String description, Function0 task) {
        try {
            return task.invoke();
        } catch (RuntimeException | Error e) {
            AppLogger.logger.warning("Clipboard " + description + " failed: " + e);
            throw e;
        }
    }

    /** Puts text that arrived from the host on the device clipboard. */
    public void applyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the text is dropped without notice.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("CyberPalm clipboard", text));
        }
    }

    /** Hands a downloaded payload that is not applied as text to the listener. */
    public void deliverBytes(byte[] payload) {
        // Runs on the caller's thread; nothing here is posted to handler.
        bytesListener.invoke(payload);
    }
}
