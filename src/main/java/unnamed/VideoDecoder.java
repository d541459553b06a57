/*
 * Pairs queued decode units with free MediaCodec input buffer indices, oldest first. submit queues
 * a unit and pumps one, and pump polls an index and a unit, copies the bytes into that buffer and
 * queues it with the unit's time stamp. Both queues are concurrent, and stop sets a volatile flag
 * before clearing them, so later calls do nothing. Failures are recorded in lastError, errorCount
 * and the synchronized events log.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The stream's video decoder: decode units from the host wait in a queue until MediaCodec offers an
 * input buffer (CodecCallback reports those), and decoded frames are released or handed to a renderer.
 */
public final class VideoDecoder {
    /** Render modes (config.state): 1, 4 and 5 hand frames to the renderer, 2 and 3 drop them, others show them at once. */
    public static final class Config {
        public int state;
    }

    public static final class Stats {
        public long latencyTotal;
        public int frameCount;
        public int errorCount;
    }

    /** Counts released frames per second. */
    public static final class FrameTimer {
        public long windowStartMs;
        public int framesInWindow;
        public int lastFps;

        /**
         * The first tick opens a window, and a tick landing 1000 ms or more after the window start
         * sets lastFps to the count, that tick included, and opens a new window. For example, a
         * window opened at 5000 ms with sixty ticks up to 6002 ms gives lastFps 60, which then
         * stays until the next window closes.
         */
        public void tick() {
            long now = SystemClock.uptimeMillis();
            if (windowStartMs == 0) {
                windowStartMs = now;
            }
            framesInWindow++;
            if (now - windowStartMs >= 1000) {
                lastFps = framesInWindow;
                framesInWindow = 0;
                windowStartMs = now;
            }
        }
    }

    public interface FrameRenderer {
        void render(int outputIndex);
    }

    /** Opened once, on the first released frame (e.g. the client that waits for video to show). */
    public interface ClientProvider {
        void open() throws Exception;
    }

    private static final class DecodeUnit {
        final byte[] data;
        final long ptsUs;

        DecodeUnit(byte[] data, long ptsUs) {
            this.data = data;
            this.ptsUs = ptsUs;
        }
    }

    public final MediaCodec mediaCodec;
    public final Config config = new Config();
    public final Stats stats = new Stats();
    public final FrameTimer frameTimer = new FrameTimer();
    public final LinkedBlockingQueue<Integer> inputBuffers = new LinkedBlockingQueue<>();
    public final LinkedBlockingQueue<DecodeUnit> pendingUnits = new LinkedBlockingQueue<>();
    /**
     * A plain list guarded by its own lock in logEvent, so readers must synchronize on it as well.
     */
    public final List<String> events = new ArrayList<>();
    public volatile boolean stopped;
    public int decodedCount;
    public boolean firstFrameReleased;
    public FrameRenderer renderer;
    public ClientProvider clientProvider;
    public Throwable lastError;
    public MediaFormat outputFormat;

    public VideoDecoder(MediaCodec mediaCodec, int renderMode) {
        this.mediaCodec = mediaCodec;
        this.config.state = renderMode;
    }

    /** Queues one decode unit (its time stamp in microseconds of uptime) and feeds the codec. */
    public void submit(byte[] data, long ptsUs) {
        if (!stopped) {
            pendingUnits.offer(new DecodeUnit(data, ptsUs));
            // Feeds at most one unit per submit, so a unit that finds no free index waits for a
            // later pump call.
            pump(1);
        }
    }

    /** Feeds up to max waiting decode units into the codec's free input buffers. */
    public void pump(int max) {
        for (int i = 0; i < max && !stopped && !pendingUnits.isEmpty(); i++) {
            Integer index = inputBuffers.poll();
            if (index == null) {
                return;
            }
            DecodeUnit unit = pendingUnits.poll();
            // The pending queue can be emptied after the isEmpty check, for example by stop, so
            // the index goes back for a later unit.
            if (unit == null) {
                inputBuffers.offer(index);
                return;
            }
            try {
                ByteBuffer buffer = mediaCodec.getInputBuffer(index);
                // clear moves the position to zero, so the copy starts where queueInputBuffer's
                // offset 0 and length data.length expect it.
                buffer.clear();
                buffer.put(unit.data);
                mediaCodec.queueInputBuffer(index, 0, unit.data.length, unit.ptsUs, 0);
            } catch (IllegalStateException e) {
                // The loop ends here, and the unit and index polled for this attempt are not put
                // back in their queues.
                reportError(e);
                return;
            }
        }
    }

    public void reportError(Throwable error) {
        lastError = error;
        stats.errorCount++;
        logEvent("codec error: " + error);
    }

    public void logEvent(String event) {
        synchronized (events) {
            events.add(event);
        }
    }

    public void stop() {
        // Setting the flag before the clears makes later submit calls drop their units instead of
        // refilling the queues.
        stopped = true;
        inputBuffers.clear();
        pendingUnits.clear();
    }

    /** Milliseconds from a unit's time stamp (microseconds of uptime) until now. */
    public static long computeLatency(VideoDecoder decoder, long ptsUs) {
        // ptsUs is first turned into milliseconds: a stamp of 5,000,000 µs with uptime at 5,040 ms
        // gives 40.
        return SystemClock.uptimeMillis() - ptsUs / 1000L;
    }

    public static void applyFormat(VideoDecoder decoder, MediaFormat format) {
        decoder.outputFormat = format;
        decoder.logEvent("output format " + format);
    }
}
