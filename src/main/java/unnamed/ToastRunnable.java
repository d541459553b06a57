package unnamed;

import android.hardware.usb.UsbDevice;

import com.limelight.binding.input.driver.UsbDriverService;

/** Posted work about a USB device; kind 15 lets the USB driver service take a newly attached device. */
public final class ToastRunnable implements Runnable {
    public final Object subject;
    public final int kind;
    public final Object owner;

    public ToastRunnable(Object subject, int kind, Object owner) {
        this.subject = subject;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any other kind, or a null subject, does nothing. Kind 15 requires owner to be a
        // UsbDriverService and subject a UsbDevice.
        if (kind == 15 && subject != null) {
            ((UsbDriverService) owner).handleUsbDevice((UsbDevice) subject);
        }
    }
}
