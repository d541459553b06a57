package unnamed;

import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.Toast;

import com.easytier.jni.EasyTierVpnService;

import java.io.IOException;
import java.net.InetAddress;

/** VPN service carrying the EasyTier virtual network (over the EasyTier module's service): one /24 interface on the configured address. */
public final class EasyTierService extends EasyTierVpnService {
    public static final String EXTRA_NETWORK_NAME = "network_name";
    public static final String EXTRA_NETWORK_SECRET = "network_secret";
    public static final String EXTRA_IPV4 = "ipv4";
    public static final String EXTRA_PEER_URL = "peer_url";

    private ParcelFileDescriptor tunnel;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called before the intent is checked, so the base service also sees restarts with a null
        // intent.
        super.onStartCommand(intent, flags, startId);
        // Binds even for a null intent, so the controller can still reach a restarted service.
        EasyTierController controller = EasyTierController.active;
        if (controller != null) {
            controller.service = this;
        }
        // The system restarts a sticky service with a null intent. There is no config to apply
        // then, and the service is not kept sticky.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Any earlier interface is closed first, so a new start replaces it rather than adding a
        // second.
        closeTunnel();
        String ipv4 = intent.getStringExtra(EXTRA_IPV4);
        String name = intent.getStringExtra(EXTRA_NETWORK_NAME);
        try {
            tunnel = new Builder()
                    .setSession(name == null ? "EasyTier" : name)
                    .addAddress(InetAddress.getByName(ipv4.trim()), 24)
                    .addRoute(InetAddress.getByName(ipv4.trim().substring(0, ipv4.trim().lastIndexOf('.')) + ".0"), 24)
                    .establish();
        } catch (RuntimeException | IOException e) {
            Log.e("EasyTierService", "cannot set up the virtual network " + name, e);
            // Falls back to toString() so an exception without a message still shows something.
            Toast.makeText(this, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_LONG).show();
            // A failed setup shuts the service down instead of leaving it running without an
            // interface.
            stop();
        }
        return START_STICKY;
    }

    /** Closes the virtual interface and stops the service. */
    public void stop() {
        stopVpn();
        stopSelf();
    }

    /** The panel's stop and the module's stop broadcast both end here. */
    @Override
    public void stopVpn() {
        // The base service stops first, then the interface is closed.
        super.stopVpn();
        closeTunnel();
        EasyTierController controller = EasyTierController.active;
        // Only clears the reference if it still points at this instance, so a newer service bound
        // to the controller is kept.
        if (controller != null && controller.service == this) {
            controller.service = null;
        }
    }

    private void closeTunnel() {
        if (tunnel != null) {
            try {
                tunnel.close();
            } catch (IOException e) {
                Log.w("EasyTierService", "closing the tunnel failed", e);
            }
            // Cleared even when close() throws, so a failed close is never retried.
            tunnel = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closed before the base service is torn down.
        closeTunnel();
        super.onDestroy();
    }
}
