package unnamed;

import android.media.Image;

/** A frame taken from the ImageReader: the image, its size and format, its timestamp, the smoothed fps then, and when it arrived. */
public final class FrameSnapshot {
    /**
     * The frame worker closes this image after handling the frame.
     */
    public final Image image;
    public final int width;
    public final int height;
    public final int format;
    public final long timestampNs;
    public final float fps;
    /**
     * Uses the SystemClock.elapsedRealtimeNanos base, because the worker subtracts it from that
     * clock to log the wait.
     */
    public final long receivedAtNs;

    public FrameSnapshot(Image image, int width, int height, int format, long timestampNs, float fps, long receivedAtNs) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.format = format;
        this.timestampNs = timestampNs;
        this.fps = fps;
        this.receivedAtNs = receivedAtNs;
    }
}
