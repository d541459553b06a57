package com.limelight.binding.input.driver;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.limelight.Game;

import java.util.ArrayList;

import unnamed.ServiceReceiver;
import unnamed.UsbDriverBinder;

/** Takes USB input devices for the stream: asks for permission where needed and keeps the devices it may use. */
public class UsbDriverService extends Service {
    public static final String ACTION_USB_PERMISSION = "com.limelight.USB_PERMISSION";
    public static int initState;
    public final ArrayList<UsbDevice> claimedDevices = new ArrayList<>();
    public Game game;

    /**
     * initState is set to 1 before any device is handled; every device attached at that moment
     * goes through handleUsbDevice.
     */
    public static void refresh(UsbDriverService service) {
        UsbManager manager = (UsbManager) service.getSystemService(Context.USB_SERVICE);
        initState = 1;
        for (UsbDevice device : manager.getDeviceList().values()) {
            service.handleUsbDevice(device);
        }
    }

    public void handleUsbDevice(UsbDevice device) {
        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (manager.hasPermission(device)) {
            // A permitted device is claimed once even when it is handled again.
            if (!claimedDevices.contains(device)) {
                claimedDevices.add(device);
            }
            return;
        }
        // Each prompt is counted on the game, when one is set; a device without permission is
        // prompted again on every call.
        if (game != null) {
            game.pendingUsbPermissions++;
        }
        // The package makes the broadcast explicit to this app. The system adds the device and the
        // grant result as extras, and that needs a mutable PendingIntent.
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName());
        manager.requestPermission(device, PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE));
    }

    /** Takes attached devices and the permission replies its prompts asked for (ServiceReceiver kind 3). */
    private final ServiceReceiver usbReceiver = new ServiceReceiver(3, this);

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        // Android 13 added the export flag; NOT_EXPORTED keeps other apps from sending the
        // permission action to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(usbReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UsbDriverBinder(this);
    }
}
