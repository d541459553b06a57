package unnamed;

import android.media.AudioRecord;

import com.limelight.nvstream.jni.MoonBridge;

import java.util.concurrent.atomic.AtomicBoolean;

/** Microphone capture for the stream: the capture loop hands each read block to the host. */
public final class MicrophoneStream {
    public final int bufferSize;
    public final AtomicBoolean running = new AtomicBoolean();
    public long bytesSent;

    public MicrophoneStream(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void onAudioData(int length, byte[] data) {
        MoonBridge.sendMicrophoneData(data, length);
        // Counts every length passed in here, whatever the bridge does with the data.
        bytesSent += length;
    }

    public void releaseRecorder(AudioRecord record) {
        try {
            record.stop();
        } catch (IllegalStateException ignored) {
            // never started
        }
        // Runs whether or not stop() threw.
        record.release();
    }
}
