package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

/**
 * Merged holder chosen by kind: kind 1 is the proxy of the NVIDIA exposed controller binder held
 * in target; the splash dismissal keeps its overlay and splash view in overlay and target; as a
 * swipe listener it closes the page that target's navigator shows.
 */
public final class DismissRequest implements DoubleFingerSwipeListener {
    public static final String BINDER_DESCRIPTOR = "com.nvidia.blakepairing.IExposedControllerBinder";
    /**
     * Transaction codes must match the remote interface's method numbering, starting from
     * FIRST_CALL_TRANSACTION.
     */
    public static final int TRANSACTION_GET_CONTROLLER_INDEX = IBinder.FIRST_CALL_TRANSACTION + 1;

    public final int kind;
    public final Object target;
    public Object overlay;

    public DismissRequest(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Asks the controller service for the index of the named controller; negative when unknown.
     */
    public int getControllerIndex(String name) throws RemoteException {
        IBinder remote = (IBinder) this.target;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must equal the descriptor the remote side enforces, or the call is
            // rejected.
            data.writeInterfaceToken(BINDER_DESCRIPTOR);
            data.writeString(name);
            remote.transact(TRANSACTION_GET_CONTROLLER_INDEX, data, reply, 0);
            // Rethrows any exception the service wrote before the int result is read.
            reply.readException();
            return reply.readInt();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** Sets the named controller's two motors (0..65535); true when the service accepted it. */
    public boolean rumble(String name, short lowFreqMotor, short highFreqMotor) throws RemoteException {
        // Masking sends the unsigned motor value, so short -1 goes over as 65535.
        return call(TRANSACTION_RUMBLE, name, lowFreqMotor & 0xFFFF, highFreqMotor & 0xFFFF) != 0;
    }

    /** Battery level in percent, negative when unknown. */
    public int getBatteryLevel(String name) throws RemoteException {
        return call(TRANSACTION_GET_BATTERY_LEVEL, name);
    }

    public int getChargeState(String name) throws RemoteException {
        return call(TRANSACTION_GET_CHARGE_STATE, name);
    }

    public int getPowerState(String name) throws RemoteException {
        return call(TRANSACTION_GET_POWER_STATE, name);
    }

    public static final int TRANSACTION_RUMBLE = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_GET_BATTERY_LEVEL = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_GET_CHARGE_STATE = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_GET_POWER_STATE = IBinder.FIRST_CALL_TRANSACTION + 5;

    /** One call on the controller binder with a name and int arguments, answering an int. */
    private int call(int code, String name, int... args) throws RemoteException {
        IBinder remote = (IBinder) this.target;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(BINDER_DESCRIPTOR);
            data.writeString(name);
            for (int arg : args) {
                data.writeInt(arg);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            // Both parcels return to the pool even when transact or readException throws.
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void onDoubleFingerSwipe() {
        // Valid only when target holds a PageNavigator; for the other kinds this cast fails.
        PageNavigator navigator = (PageNavigator) this.target;
        SuperPageLayout page = (SuperPageLayout) navigator.currentPage;
        // Nothing to hide when no page is showing.
        if (page != null) {
            navigator.hide(page);
        }
    }
}
