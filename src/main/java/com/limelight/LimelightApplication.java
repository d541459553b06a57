package com.limelight;

import android.app.Application;

import unnamed.JoystickLedController;

/**
 * Created before any activity of the process, so appContext is set first.
 */
public class LimelightApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The joystick LEDs are refreshed from anywhere in the app with this context.
        JoystickLedController.appContext = this;
    }
}
