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
            data.writeInterfaceToken(BINDER_DESCRIPTOR);
            data.writeString(name);
            remote.transact(TRANSACTION_GET_CONTROLLER_INDEX, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void onDoubleFingerSwipe() {
        PageNavigator navigator = (PageNavigator) this.target;
        SuperPageLayout page = (SuperPageLayout) navigator.currentPage;
        if (page != null) {
            navigator.hide(page);
        }
    }
}
