package com.limelight.discovery;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.Comparisons;
import unnamed.DiscoveryBinder;
import unnamed.LegacyDiscoveryAgent;
import unnamed.ModernDiscoveryAgent;
import unnamed.DiscoveryListener;
import unnamed.PreferenceHolder;
import unnamed.ReceiverHelper;

/**
 * Bound service that owns one discovery agent, picked by platform level in onCreate and stopped
 * when the last client unbinds.
 */
public final class DiscoveryService extends Service {
    public ReceiverHelper discoveryAgent;
    public DiscoveryListener callback;
    public final DiscoveryBinder binder = new DiscoveryBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        PreferenceHolder preferenceHolder = new PreferenceHolder(22, this);
        int i = Build.VERSION.SDK_INT;
        // Android 14 (API 34) and newer use a separate discovery implementation
        if (i < 34) {
            Context context = getApplicationContext();
            this.discoveryAgent = new LegacyDiscoveryAgent(context, preferenceHolder);
        } else {
            Context context2 = getApplicationContext();
            this.discoveryAgent = new ModernDiscoveryAgent(context2, preferenceHolder);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The agent is only assigned in onCreate, so a null here means onCreate never ran; this
        // fails fast instead of stopping nothing.
        ReceiverHelper receiverHelper = this.discoveryAgent;
        if (receiverHelper == null) {
            Comparisons.throwUninitialized("discoveryAgent");
            throw null;
        }
        receiverHelper.stopDiscovery();
        // The callback is cleared so no results reach a client that has already unbound.
        this.callback = null;
        // Returning false means onRebind is not called later; a new bind goes through onBind
        // again.
        return false;
    }
}
