package unnamed;

/** One snapshot of the native frame generator's counters (FramegenConfig.fromStatsArray). */
public final class FramegenStats {
    public final long inputFrames;
    public final long outputFrames;
    public final long generatedFrames;
    public final long droppedFrames;
    /**
     * Both latencies are in nanoseconds: an avgLatencyNs of 8,000,000 is 8 ms.
     */
    public final long lastLatencyNs;
    public final long avgLatencyNs;
    public final int queueDepth;
    public final int mode;
    /**
     * outputFps is fractional while targetFps is a whole number.
     */
    public final float outputFps;
    public final int targetFps;
    public final int quality;
    public final int errorCount;

    public FramegenStats(long inputFrames, long outputFrames, long generatedFrames, long droppedFrames, long lastLatencyNs, long avgLatencyNs,
                         int queueDepth, int mode, float outputFps, int targetFps, int quality, int errorCount) {
        this.inputFrames = inputFrames;
        this.outputFrames = outputFrames;
        this.generatedFrames = generatedFrames;
        this.droppedFrames = droppedFrames;
        this.lastLatencyNs = lastLatencyNs;
        this.avgLatencyNs = avgLatencyNs;
        this.queueDepth = queueDepth;
        this.mode = mode;
        this.outputFps = outputFps;
        this.targetFps = targetFps;
        this.quality = quality;
        this.errorCount = errorCount;
    }

    @Override
    public String toString() {
        // Shows only counts and rates; latencies, queue depth, mode, quality and error count stay
        // out of the text.
        return "FramegenStats(in=" + inputFrames + ", out=" + outputFrames + ", generated=" + generatedFrames + ", dropped=" + droppedFrames
                + ", outputFps=" + outputFps + ", targetFps=" + targetFps + ")";
    }
}
