/*
 * Client-side binder proxy that sends two transactions with the same argument layout, differing
 * only in transaction code. Each writes an interface, a string, an int and a second interface,
 * sends them through the base class, and turns the binder in the reply into a WrappedObject.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceServiceProxy
extends BinderProxyBase {
    public DeviceServiceProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }

    /**
     * Sent with code 2; the write order must match the order in which the remote side reads.
     */
    public final WrappedObject transactForDevice(ObjectWrapper objectWrapper, String name, int value, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.writeStrongInterface(parcel, objectWrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        ParcelWriter.writeStrongInterface(parcel, extraWrapper);
        Parcel reply = this.transact(parcel, 2);
        WrappedObject result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Same layout as transactForDevice, but sent with code 3.
     */
    public final WrappedObject transactForState(ObjectWrapper objectWrapper, String name, int value, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.writeStrongInterface(parcel, objectWrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        ParcelWriter.writeStrongInterface(parcel, extraWrapper);
        Parcel reply = this.transact(parcel, 3);
        WrappedObject result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
