/*
 * Contract for a media sink that is configured, started, stopped and released, and receives PCM
 * samples and frame data.
 */
package unnamed;

import com.limelight.nvstream.jni.MoonBridge;

public interface AudioVideoSink {
    int setup(MoonBridge.AudioConfiguration audioConfiguration, int sampleRate, int samplesPerFrame, int channelCount, int flags);

    void start();

    void stop();

    void release();

    void submitPcm(short[] samples);

    void submitFrame(int size, byte[] data);
}
