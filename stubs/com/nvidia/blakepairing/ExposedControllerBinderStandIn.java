// Stands in for the NVIDIA controller service's binder (com.nvidia.blakepairing.IExposedControllerBinder): answers from its own controllers and reports them to the registered listener.
package com.nvidia.blakepairing;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ExposedControllerBinderStandIn extends Binder {
    /** Controllers by name, in index order: {battery level, charge state, power state}. */
    public final Map<String, int[]> controllers = new LinkedHashMap<>();
    public IBinder listener;

    /** The service takes a controller; a registered listener hears of it. */
    public ExposedControllerBinderStandIn add(String name, int level, int chargeState, int powerState) throws RemoteException {
        controllers.put(name, new int[]{level, chargeState, powerState});
        if (listener != null) {
            reportAdded(name);
        }
        return this;
    }

    /** The listener's transaction 1 (controller added); the listener then asks for its index. */
    private void reportAdded(String name) throws RemoteException {
        Parcel added = Parcel.obtain();
        added.writeInterfaceToken("com.nvidia.blakepairing.IExposedControllerManagerListener");
        added.writeString(name);
        listener.transact(1, added, null, IBinder.FLAG_ONEWAY);
        added.recycle();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface("com.nvidia.blakepairing.IExposedControllerBinder");
        if (code == 20) {
            listener = data.readStrongBinder();
            reply.writeNoException();
            reply.writeInt(1);
            for (String name : controllers.keySet()) {
                reportAdded(name);
            }
            return true;
        }
        if (code < FIRST_CALL_TRANSACTION + 1 || code > FIRST_CALL_TRANSACTION + 5) {
            return super.onTransact(code, data, reply, flags);
        }
        String name = data.readString();
        int[] state = controllers.get(name);
        int answer;
        if (code == FIRST_CALL_TRANSACTION + 1) {
            answer = new ArrayList<>(controllers.keySet()).indexOf(name);
        } else if (code == FIRST_CALL_TRANSACTION + 2) {
            answer = state != null ? 1 : 0;
        } else {
            answer = state != null ? state[code - FIRST_CALL_TRANSACTION - 3] : -1;
        }
        reply.writeNoException();
        reply.writeInt(answer);
        return true;
    }
}
