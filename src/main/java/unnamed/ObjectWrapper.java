package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a local object so it can be passed through a binder interface.
 */
public final class ObjectWrapper extends Binder implements WrappedObject {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
        // Registers this object so that queryLocalInterface(DESCRIPTOR) returns it within the same
        // process.
        attachInterface(this, DESCRIPTOR);
    }

    /** The local wrapper behind binder, else a handle of the remote one; null for null. */
    public static WrappedObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A binder from another process has no local object, so the lambda only hands back the
        // remote binder.
        return local instanceof WrappedObject ? (WrappedObject) local : () -> binder;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
