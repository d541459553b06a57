/*
 * Receives asynchronous MediaCodec events for a VideoDecoder and drives it. Free input indices are
 * queued for filling, and decoded outputs are counted, timed, and either handed to the renderer or
 * released to the codec. Format changes are applied, and errors are reported. pump(2) runs after
 * each error and each output, and once stopped is set, buffer indices are ignored.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.util.concurrent.LinkedBlockingQueue;

public final class CodecCallback extends MediaCodec.Callback {
    public final VideoDecoder session;

    public CodecCallback(VideoDecoder owner) {
        super();
        this.session = owner;
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException exception) {
        session.reportError(exception);
        session.pump(2);
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        if (session.stopped) return;

        LinkedBlockingQueue inputBuffers = this.session.inputBuffers;
        inputBuffers.offer(index);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        if (session.stopped) return;

        VideoDecoder self = this.session;
        ++self.decodedCount;
        long lat = VideoDecoder.computeLatency(this.session, info.presentationTimeUs);
        // Only latencies from 0 to 999 are summed, so a negative or very large value from
        // computeLatency does not distort the total.
        if (lat >= 0L && lat < 1000L) {
            VideoDecoder hi = this.session;
            hi.stats.latencyTotal = hi.stats.latencyTotal + lat;
        }

        VideoDecoder self2 = this.session;
        int state = self2.config.state;
        // States 1, 4 and 5 hand the index to the renderer. States 2 and 3 release it with
        // timestamp 0, and any other state releases it with the current System.nanoTime().
        if (state != 1 && state != 4 && state != 5) {
            try {
                if (state != 3 && state != 2) {
                    MediaCodec mediaCodec = self2.mediaCodec;
                    mediaCodec.releaseOutputBuffer(index, System.nanoTime());
                } else {
                    MediaCodec mediaCodec = self2.mediaCodec;
                    mediaCodec.releaseOutputBuffer(index, 0L);
                }

                self2.stats.frameCount = self2.stats.frameCount + 1;
                self2.frameTimer.tick();
                // The first successful release opens the client provider once; any failure there
                // is swallowed so it cannot stop frame output.
                if (!self2.firstFrameReleased) {
                    self2.firstFrameReleased = true;
                    try {
                        if (self2.clientProvider != null) {
                            self2.clientProvider.open();
                        }
                    } catch (Throwable ignored) {
                    }

                    self2.logEvent("first released frame");
                }
            } catch (IllegalStateException e) {
                this.session.reportError(e);
            }
        } else {
            VideoDecoder currentInstance = this.session;
            currentInstance.renderer.render(index);
        }
        this.session.pump(2);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        VideoDecoder.applyFormat(this.session, format);
    }
}
