/*
 * Takes the newest image from an ImageReader, keeps a smoothed frames-per-second estimate from
 * image timestamps, and hands frames to a Handler running FrameProcessor.processFrame. The busy
 * flag, lock, pending slot and counters are shared with that processor: a frame is posted directly
 * when busy can be claimed, otherwise it waits in the single pending slot. Any path that neither
 * posts nor parks the image closes it.
 */
package unnamed;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameGenListener implements ImageReader.OnImageAvailableListener {

    public final AtomicBoolean stopped;

    public final TimestampHolder lastTimestamp;

    public final FloatHolder fpsFilter;

    public final AtomicBoolean busy;

    public final Object lock;

    public final Handler handler;

    public final TimestampHolder frameCounter;

    public final OptionHolder pendingFrame;

    public final TimestampHolder droppedCounter;

    public final TimestampHolder inFlightCounter;

    public FrameGenListener(final AtomicBoolean stopped, final TimestampHolder lastTimestamp, final FloatHolder fpsFilter, final AtomicBoolean busy, final Object lock, final Handler handler, final TimestampHolder frameCounter, final OptionHolder pendingFrame, final TimestampHolder droppedCounter, final TimestampHolder inFlightCounter) {
        super();
        this.stopped = stopped;
        this.lastTimestamp = lastTimestamp;
        this.fpsFilter = fpsFilter;
        this.busy = busy;
        this.lock = lock;
        this.handler = handler;
        this.frameCounter = frameCounter;
        this.pendingFrame = pendingFrame;
        this.droppedCounter = droppedCounter;
        this.inFlightCounter = inFlightCounter;
    }

    @Override
    public final void onImageAvailable(final ImageReader imageReader) {
        final AtomicBoolean stopped = this.stopped;
        final TimestampHolder lastTimestamp = this.lastTimestamp;
        final FloatHolder fpsFilter = this.fpsFilter;
        final AtomicBoolean busy = this.busy;
        final Object lock = this.lock;
        final Handler handler = this.handler;
        final TimestampHolder frameCounter = this.frameCounter;
        final OptionHolder pendingFrame = this.pendingFrame;
        final TimestampHolder droppedCounter = this.droppedCounter;
        final TimestampHolder inFlightCounter = this.inFlightCounter;
        if (stopped.get()) {
            return;
        }
        Image acquireLatestImage;
        try {
            // Any acquire failure is logged and treated as no image.
            acquireLatestImage = imageReader.acquireLatestImage();
        }
        catch (final Throwable t) {
            Log.w("Framegen", "acquireLatestImage failed: " + t.getMessage());
            acquireLatestImage = null;
        }
        if (acquireLatestImage == null) {
            return;
        }
        // Checked again after acquiring, since stop may be set meanwhile; this check closes the
        // image now held.
        if (stopped.get()) {
            acquireLatestImage.close();
            return;
        }
        int width;
        int n;
        int format;
        long n2;
        // The image may be closed concurrently, so metadata is read together and an
        // IllegalStateException abandons the frame.
        try {
            width = acquireLatestImage.getWidth();
            n = acquireLatestImage.getHeight();
            format = acquireLatestImage.getFormat();
            n2 = acquireLatestImage.getTimestamp();
        }
        catch (final IllegalStateException ex) {
            Log.w("Framegen", "Framegen image closed before metadata capture: " + ex.getMessage());
            try {
                acquireLatestImage.close();
            }
            catch (final Throwable t2) {}
            return;
        }
        // Only increasing positive timestamps with gaps from 1 ms to 250 ms count: a gap of
        // 16,666,667 ns is 60 fps, and from 50 the filter moves to 50*0.88 + 60*0.12 = 51.2; a
        // non-positive filter takes the raw rate.
        if (n2 > 0L) {
            final long value = lastTimestamp.value;
            if (value > 0L && n2 > value) {
                final long n3 = n2 - value;
                if (1000000L <= n3 && n3 < 250000001L) {
                    // Exponential moving average of the frame rate.
                    final float n4 = (float)(1.0E9 / n3);
                    final float channel = fpsFilter.value;
                    fpsFilter.value = (channel <= 0.0f) ? n4 : (channel * 0.88f + n4 * 0.12f);
                }
            }
        }
        // Stored even for out-of-range gaps, so the next frame measures from this one.
        if (n2 > 0L) {
            lastTimestamp.value = n2;
        }
        final FrameSnapshot frame = new FrameSnapshot(acquireLatestImage, width, n, format, n2, fpsFilter.value, SystemClock.elapsedRealtimeNanos());
        boolean retry;
        do {
            retry = false;
            // If the post fails, as Handler.post does when its looper is quitting, the image is
            // closed and busy released so later frames can still be posted.
            if (busy.compareAndSet(false, true)) {
                if (!handler.post(() -> FrameProcessor.processFrame(frame, stopped, inFlightCounter, busy, lock, pendingFrame))) {
                    acquireLatestImage.close();
                    busy.set(false);
                }
                return;
            }
            // Holding the lock makes the busy re-check and slot swap one step; the processor
            // receives the same lock. frameCounter counts parked frames and droppedCounter those
            // replaced before processing, whose images are closed here.
            synchronized (lock) {
                if (!busy.get()) {
                    // The worker became free in the meantime; try to hand the frame over directly.
                    retry = true;
                }
                else {
                    // Replace the pending frame, dropping the older one.
                    ++frameCounter.value;
                    final FrameSnapshot frameSnapshot = (FrameSnapshot)pendingFrame.value;
                    if (frameSnapshot != null) {
                        ++droppedCounter.value;
                        try {
                            frameSnapshot.image.close();
                        }
                        catch (final Throwable t3) {}
                    }
                    pendingFrame.value = frame;
                }
            }
        } while (retry);
    }
}
