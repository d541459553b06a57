package unnamed;

import android.os.Binder;

import com.limelight.binding.input.driver.UsbDriverService;

/** What UsbDriverService hands its clients: the service itself, and the listener the client registered. */
public final class UsbDriverBinder extends Binder {
    public final UsbDriverService service;
    public Object listener;

    public UsbDriverBinder(UsbDriverService service) {
        this.service = service;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
