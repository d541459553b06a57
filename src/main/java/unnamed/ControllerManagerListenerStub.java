/*
 * Receives binder callbacks about controllers and keeps the registry's two maps, name to index and
 * index to name, in step with the index the manager reports. Transaction 1 adds a name.
 * Transaction 2 carries a name and a state, and may add, re-index or remove that name. Transaction
 * 3 removes a name, 4 and 5 are accepted with no effect, and any other code goes to Binder.
 * Removal also cancels and drops any timer kept for that name. Remote failures from the manager
 * are printed and swallowed, and the maps keep whatever they held before the failing call.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Timer;

public final class ControllerManagerListenerStub extends Binder implements IInterface {

    public final ControllerRegistry registry;

    public ControllerManagerListenerStub(ControllerRegistry controllerRegistry) {
        super();
        this.registry = controllerRegistry;
        // Registers this object as the local implementation for the descriptor that every handled
        // transaction checks with enforceInterface.
        attachInterface(this, "com.nvidia.blakepairing.IExposedControllerManagerListener");
    }

    public final void addController(String name) {
        ControllerRegistry controllerRegistry = this.registry;
        try {
            int index = ((DismissRequest) controllerRegistry.manager).getControllerIndex(name);
            // A negative index means the manager has no slot for the name, so nothing is recorded.
            if (index < 0) {
                return;
            }
            ((ConcurrentHashMap) controllerRegistry.indexByName).put(name, index);
            ((ConcurrentHashMap) controllerRegistry.nameByIndex).put(index, name);
        } catch (RemoteException e5) {
            e5.printStackTrace();
        }
    }

    public final void removeController(String name) {
        ControllerRegistry controllerRegistry = this.registry;
        Integer num = (Integer) ((ConcurrentHashMap) controllerRegistry.indexByName).remove(name);
        // A name that is not tracked leaves both maps and the timers untouched.
        if (num != null) {
            ((ConcurrentHashMap) controllerRegistry.nameByIndex).remove(num);
            Timer timer = (Timer) ((ConcurrentHashMap) controllerRegistry.timersByName).remove(name);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            parcel.enforceInterface("com.nvidia.blakepairing.IExposedControllerManagerListener");
            addController(parcel.readString());
            return true;
        }
        if (code == 2) {
            parcel.enforceInterface("com.nvidia.blakepairing.IExposedControllerManagerListener");
            String name = parcel.readString();
            int state = parcel.readInt();
            ControllerRegistry controllerRegistry = this.registry;
            try {
                ConcurrentHashMap indexByName = (ConcurrentHashMap) controllerRegistry.indexByName;
                ConcurrentHashMap nameByIndex = (ConcurrentHashMap) controllerRegistry.nameByIndex;
                Integer num = (Integer) indexByName.get(name);
                // Only state 7 acts. For an untracked name it adds the controller when the manager
                // already gives it an index, and addController looks that index up a second time.
                if (num == null) {
                    if (state == 7 && ((DismissRequest) controllerRegistry.manager).getControllerIndex(name) >= 0) {
                        addController(name);
                    }
                } else {
                    int index = ((DismissRequest) controllerRegistry.manager).getControllerIndex(name);
                    if (state == 7) {
                        // The old pair is dropped before the new one is put, so the reverse map
                        // keeps no stale entry under the previous index. For example, a name moved
                        // from 2 to 0 ends with only 0 mapped both ways.
                        if (index >= 0) {
                            nameByIndex.remove(num);
                            indexByName.remove(name);
                            nameByIndex.put(index, name);
                            indexByName.put(name, index);
                        } else {
                            removeController(name);
                        }
                    }
                }
            } catch (RemoteException e6) {
                e6.printStackTrace();
            }
            return true;
        }
        if (code != 3) {
            if (code != 4) {
                if (code != 5) {
                    return super.onTransact(code, parcel, reply, flags);
                }
            }
            parcel.enforceInterface("com.nvidia.blakepairing.IExposedControllerManagerListener");
            return true;
        }
        parcel.enforceInterface("com.nvidia.blakepairing.IExposedControllerManagerListener");
        removeController(parcel.readString());
        return true;
    }
}
