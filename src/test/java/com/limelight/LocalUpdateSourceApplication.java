package com.limelight;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.VariantHolder;

/**
 * The app as the tests run it (robolectric.properties): its update source is the local address 127.0.0.1, set as the
 * app starts, so that the launcher's update check contacts no update host. A test that serves a manifest sets its own.
 */
public class LocalUpdateSourceApplication extends LimelightApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // The key goes through the store's prefixKey, so the update checker reads it from the same
        // store; commit() writes it before any launcher runs its check.
        VariantHolder store = new VariantHolder((Context) this);
        ((SharedPreferences) store.primary).edit().putString(store.prefixKey("source_override"), "http://127.0.0.1:1/stable-v1.json").commit();
    }
}
