package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Telemetry configuration of a Play-services client: version, which telemetry is on, and the batching limits. */
public final class TelemetryConfig implements Parcelable {
    /**
     * Instances are read back by the shared creator built with 27, not by this class.
     */
    public static final Parcelable.Creator<TelemetryConfig> CREATOR = new SwitchParcelCreator(27);
    public final int version;
    public final boolean methodInvocationEnabled;
    public final boolean methodTimingEnabled;
    public final int batchPeriodMillis;
    public final int maxInBatch;

    public TelemetryConfig(int version, boolean methodInvocationEnabled, boolean methodTimingEnabled, int batchPeriodMillis, int maxInBatch) {
        this.version = version;
        this.methodInvocationEnabled = methodInvocationEnabled;
        this.methodTimingEnabled = methodTimingEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxInBatch = maxInBatch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field ids 1 to 5 define the wire format. The reader must use the same ids, so
        // renumbering breaks existing parcels.
        int start = MappingFactory.beginObjectHeader(out);
        MappingFactory.writeInt(out, 1, version);
        MappingFactory.writeBoolean(out, 2, methodInvocationEnabled);
        MappingFactory.writeBoolean(out, 3, methodTimingEnabled);
        MappingFactory.writeInt(out, 4, batchPeriodMillis);
        MappingFactory.writeInt(out, 5, maxInBatch);
        // Closes the header opened above using its start position. Every field write must come
        // between the two calls.
        MappingFactory.finishObjectHeader(out, start);
    }
}
