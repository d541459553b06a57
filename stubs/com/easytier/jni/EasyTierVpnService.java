// Stand-in for the bundled EasyTier VPN module's service (native VPN in the app): no native load; it only records whether the VPN is running.
package com.easytier.jni;

import android.net.VpnService;

public class EasyTierVpnService extends VpnService {
    public boolean running;
    public int stopCount;

    public void stopVpn() {
        running = false;
        stopCount++;
    }
}
