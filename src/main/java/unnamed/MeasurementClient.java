package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The measurement service's binder interface as the SDK calls it; answers come back through a
 * ResultCallback.
 */
public interface MeasurementClient {
    /**
     * Binder calls throw RemoteException when the remote call fails.
     */
    void setConditionalUserProperty(Bundle property, long timestampMillis) throws RemoteException;

    void logHealthData(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third) throws RemoteException;

    void registerOnMeasurementEventListener(MeasurementEventListener listener) throws RemoteException;

    /**
     * Nothing is returned. The answer arrives later through the callback.
     */
    void getCachedAppInstanceId(ResultCallback callback) throws RemoteException;

    void getGmpAppId(ResultCallback callback) throws RemoteException;

    void getCurrentScreenName(ResultCallback callback) throws RemoteException;

    void generateEventId(ResultCallback callback) throws RemoteException;

    void getCurrentScreenClass(ResultCallback callback) throws RemoteException;
}
