package unnamed;

import android.os.Parcel;

/**
 * How the service wants connection telemetry: whether method invocations are logged.
 */
public final class ParcelLink extends BaseParcelable {
    /**
     * Kind 6 reads the flag and then the limit, matching writeToParcel.
     */
    public static final ParcelHeaderCreator CREATOR = new ParcelHeaderCreator(6);
    public final boolean methodInvocationTelemetryEnabled;
    public final int maxMethodInvocationsLogged;

    public ParcelLink(boolean methodInvocationTelemetryEnabled, int maxMethodInvocationsLogged) {
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as 1 or 0. The reader treats any non-zero int as true.
        parcel.writeInt(methodInvocationTelemetryEnabled ? 1 : 0);
        parcel.writeInt(maxMethodInvocationsLogged);
    }
}
