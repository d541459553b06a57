/*
 * One BroadcastReceiver serves five kinds of target, chosen by switching_field, which is fixed at
 * construction. Type 0 refreshes a RefreshHandler, 1 stops an EasyTierVpnService, 2 reports the
 * battery plug state, 3 handles USB attach and permission results, and any other value treats
 * target as an AppHost that reacts to measurement triggers. The AppHost constructor selects that
 * last branch with 4. Each case casts target to its own type, so the type and the target must be
 * paired correctly.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.easytier.jni.EasyTierVpnService;
import com.limelight.Game;
import com.limelight.binding.input.driver.UsbDriverService;

public final class ServiceReceiver extends BroadcastReceiver {
   public final int switching_field;
   public final Object target;

   public ServiceReceiver(AppHost host) {
      super();
      this.switching_field = 4;
      this.target = host;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch (this.switching_field) {
         case 0:
            ((RefreshHandler)this.target).refresh();
            break;
         case 1:
            if (Comparisons.areEqual(intent.getAction(), "com.easytier.jni.ACTION_STOP_VPN")) {
               EasyTierVpnService vpnService = (EasyTierVpnService)this.target;
               vpnService.stopVpn();
               vpnService.stopSelf();
            }
            break;
         case 2:
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
               boolean unplugged;
               // A missing plugged extra yields -1 and 0 means on battery, so both count as
               // unplugged; any positive plug type counts as plugged.
               if (intent.getIntExtra("plugged", -1) <= 0) {
                  unplugged = true;
               } else {
                  unplugged = false;
               }

               Handler batteryHandler = ((BatteryNotifier)this.target).handler;
               // The unplugged flag is handed to the target's handler rather than acted on here.
               SensorCallback callback = new SensorCallback(3, this, unplugged);
               batteryHandler.post(callback);
            }
            break;
         case 3:
            UsbDriverService usbService = (UsbDriverService)this.target;
            String usbAction = intent.getAction();
            if (Comparisons.areEqual(usbAction, "android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
               UsbDevice device = (UsbDevice)intent.getParcelableExtra("device");
               Handler mainHandler = new Handler(Looper.getMainLooper());
               ToastRunnable runnable = new ToastRunnable(device, 15, usbService);
               // The attached device is handled after a one-second delay on the main looper.
               mainHandler.postDelayed(runnable, 1000L);
            } else if (Comparisons.areEqual(usbAction, "com.limelight.USB_PERMISSION")) {
               UsbDevice device = (UsbDevice)intent.getParcelableExtra("device");
               Game game = usbService.game;
               if (game != null) {
                  // The pending count drops for every permission reply, granted or not, before the
                  // game is told.
                  game.pendingUsbPermissions--;
                  game.onUsbPermissionResult();
               }

               // The device is handled only when permission was granted and a device is present.
               if (intent.getBooleanExtra("permission", false) && device != null) {
                  usbService.handleUsbDevice(device);
               }
            }
            break;
         default:
            AppHost host = (AppHost)this.target;
            if (intent == null) {
               // ensureInitialized runs before each use of storage or tasks; each early break logs
               // why the intent was ignored.
               AppHost.ensureInitialized(host.storage);
               host.storage.logChannel.logMessage("App receiver called with null intent");
               break;
            }

            String action = intent.getAction();
            if (action == null) {
               AppHost.ensureInitialized(host.storage);
               host.storage.logChannel.logMessage("App receiver called with null action");
               break;
            }

            if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
               AppHost.ensureInitialized(host.storage);
               host.storage.logChannel.logMessage("App receiver called with unknown action");
               break;
            }

            BoolPrefsGroupH.initialize();
            // Even a triggers broadcast is ignored, without logging, unless the config flag is
            // enabled.
            if (!host.config.isEnabled(null, TriggersV1Definition.maybe)) {
               break;
            }

            AppHost.ensureInitialized(host.storage);
            host.storage.infoLog.logMessage("App receiver notified triggers are available");
            AppHost.ensureInitialized(host.tasks);
            // The payload carries type 8 and the host, and is handed to the host's tasks.
            TaskPayload payload = new TaskPayload(8);
            payload.host = host;
            host.tasks.submit(payload);
            break;
      }

   }

   public ServiceReceiver(int type, Object target) {
      super();
      this.switching_field = type;
      this.target = target;
   }
}
