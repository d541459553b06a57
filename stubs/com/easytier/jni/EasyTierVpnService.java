// Stand-in for the bundled EasyTier VPN module's service (native VPN in the app): no native load; it records whether the VPN
// runs, and stops on the module's stop broadcast (com.easytier.jni.ACTION_STOP_VPN, handled by the app's ServiceReceiver kind 1).
package com.easytier.jni;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;

import unnamed.ServiceReceiver;

public class EasyTierVpnService extends VpnService {
    public static final String ACTION_STOP_VPN = "com.easytier.jni.ACTION_STOP_VPN";
    public boolean running;
    private final ServiceReceiver stopReceiver = new ServiceReceiver(1, this);

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP_VPN), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        return START_STICKY;
    }

    public void stopVpn() {
        running = false;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }
}
