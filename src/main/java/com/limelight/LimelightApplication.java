package com.limelight;

import android.app.Application;

public class LimelightApplication extends Application {
}
