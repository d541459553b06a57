package unnamed;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

/** Captures the microphone and streams PCM to the host; one capture session (owner) at a time. */
public final class MicController {
    public final Context context;
    public final OutputStream sink;
    public volatile MicOwner owner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AudioRecord record;
    private MicOwner active;

    public MicController(Context context, OutputStream sink) {
        this.context = context;
        this.sink = sink;
    }

    public boolean isActive() {
        return owner != null;
    }

    public void toggle() {
        if (owner != null) {
            owner = null;
            release();
        } else {
            start();
        }
    }

    public void start() {
        final MicOwner[] holder = new MicOwner[1];
        holder[0] = new MicOwner(() -> capture(holder[0]));
        owner = holder[0];
        active = holder[0];
        holder[0].thread.start();
    }

    private void capture(MicOwner session) {
        int rate = 48000;
        int size = Math.max(AudioRecord.getMinBufferSize(rate, 16, 2), 1920);
        AudioRecord rec;
        try {
            rec = new AudioRecord(1, rate, 16, 2, size);
            rec.startRecording();
        } catch (RuntimeException e) {
            stopFrom(session, MicStopReason.CAPTURE_STOPPED);
            return;
        }
        boolean keep;
        synchronized (this) {
            keep = session.running.get();
            if (keep) {
                record = rec;
            }
        }
        if (!keep) {
            stopAndRelease(rec);
            return;
        }
        byte[] buffer = new byte[size];
        while (session.running.get()) {
            int n = rec.read(buffer, 0, buffer.length);
            if (n < 0) {
                stopFrom(session, MicStopReason.CAPTURE_STOPPED);
                return;
            }
            try {
                sink.write(buffer, 0, n);
            } catch (IOException e) {
                stopFrom(session, MicStopReason.TRANSPORT_FAILED);
                return;
            }
        }
    }

    /** Posts the stop notice; it applies only while this session is still the owner. */
    public void stopFrom(MicOwner session, MicStopReason reason) {
        mainHandler.post(new DispatchTask(this, session, reason, 11));
    }

    /** Ends the capture; a stop notice that its thread posts afterwards no longer finds it the owner. */
    public void release() {
        owner = null;
        MicOwner current = active;
        active = null;
        if (current != null) {
            current.stop();
        }
        AudioRecord rec;
        synchronized (this) {
            rec = record;
            record = null;
        }
        if (rec != null) {
            stopAndRelease(rec);
        }
    }

    private static void stopAndRelease(AudioRecord rec) {
        try {
            rec.stop();
        } catch (IllegalStateException ignored) {
        }
        rec.release();
    }

    public void showMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
